/*
 * A bottom sheet dialog subclass exposing only a protected no-argument constructor.
 */
package com.priratix.booking.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialog

class LinkaInstrctionsBottomListDialogForFragment protected constructor() : BottomSheetDialog(null!!, 0)
