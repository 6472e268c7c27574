/*
 * Declares a platform dialog subclass with a single protected constructor that takes no arguments.
 */
package com.priratix.booking.bottomsheet

import android.app.Dialog

class DialogRidefeedback protected constructor() : Dialog(null!!)
