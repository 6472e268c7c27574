package adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import signup.SignupEmailFragment
import signup.SignupNumberFragment

/**
 * The pages of the sign-up tabs, in tab order: 0 signs up by phone number, 1 by e-mail.
 */
class SignUpPagerAdapter(
    context: Context,
    fm: FragmentManager,
    private val totalTabs: Int
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) SignupNumberFragment() else SignupEmailFragment()
    }

    override fun getCount(): Int = totalTabs
}
