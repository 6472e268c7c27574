/*
 * Dialog subclass with a protected no-argument constructor and no members of its own.
 */
package com.priratix.booking.bottomsheet

import android.app.Dialog

class DialogOCSLockPin protected constructor() : Dialog(null!!)
