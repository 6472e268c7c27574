package com.priratix.custome.otpview

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Entry field for the code sent by SMS: digits only, at most [CODE_LENGTH] of them. When the last
 * digit is typed, the code goes to the screen hosting the view if that screen is an [OtpListener].
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (lengthAfter > 0 && text != null && text.length == CODE_LENGTH) {
            (context as? OtpListener)?.onSmsMessage(text.toString())
        }
    }

    companion object {
        private const val CODE_LENGTH = 4
    }
}
