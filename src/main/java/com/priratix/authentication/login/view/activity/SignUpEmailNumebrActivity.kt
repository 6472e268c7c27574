/*
 * Shows a sign-up screen where the user picks a phone-number tab or an email tab, with each page
 * held in a ViewPager filled by SignUpPagerAdapter. onCreate binds the layout and gets the
 * LoginPresenter through ViewModelFactory. It attaches this activity as the presenter's LoginView
 * and hands the presenter to the layout as model. It then builds the tabs. Last, it colours the
 * top bar, tabs and title from PartnerApi and loads a profile image from the first stored FAQ-DAO
 * record.
 */
package com.priratix.authentication.login.view.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.buoywaterclub.R
import com.google.android.material.tabs.TabLayout
import com.priratix.authentication.application.KoloniApplication
import com.priratix.authentication.login.model.ModelSignInResponse
import com.priratix.database.base.AppDatabase
import app.common.CommonUtils
import app.common.GradientBackgroundDrawable
import app.common.SessionManager
import app.network.PartnerApi
import app.binding.AuthTabsBaseBinding
import app.login.presenter.LoginPresenter
import app.login.presenter.LoginView
import app.location.LocationActivity
import viewmodel.ViewModelFactory
import adapter.SignUpPagerAdapter

class SignUpEmailNumebrActivity : LocationActivity(), LoginView {
    private lateinit var presenter: SessionManager
    lateinit var signUpViewModel: LoginPresenter

    lateinit var viewPager: ViewPager


    /**
     * Set in setupTabs from R.id.tabLayout, and applyThemeColors reads it, so it must not be read
     * before setupTabs has run.
     */
    lateinit var tabLayout: TabLayout

    private lateinit var binding: AuthTabsBaseBinding

    /**
     * When the presenter reports that loading has ended, the screen goes through normal back
     * handling, which leaves this screen.
     */
    override fun hideLoading() {
        onBackPressed()
    }

    override fun showMessage(message: String?) {

    }

    override fun showError(message: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_signup_email_number)

        signUpViewModel =
            ViewModelProvider(this, ViewModelFactory(this)).get(LoginPresenter::class.java)
        signUpViewModel.attachView(this)
        binding.model = signUpViewModel
        // This call must come before applyThemeColors. initPresenter ends in setupTabs, which sets
        // the lateinit tabLayout that applyThemeColors styles; swapping the two calls would throw
        // UninitializedPropertyAccessException.
        initPresenter()
        applyThemeColors()

    }


    private fun applyThemeColors() {
        val partnerApi = PartnerApi
        val gradient = GradientBackgroundDrawable(
            partnerApi.getAccentColor(this),
            partnerApi.getThemeColor(this, false)
        )
        binding.mTopBar.background = gradient
        tabLayout.setSelectedTabIndicatorColor(partnerApi.getAccentColor(this))
        tabLayout.setTabTextColors(ColorStateList.valueOf(partnerApi.getAccentColor(this)))
        binding.mTitle.setTextColor(partnerApi.getBackgroundColor(this))
        // The database is created on first use and stored on KoloniApplication, so the next call
        // here finds it already set.
        if (KoloniApplication.database == null) {
            KoloniApplication.database =
                AppDatabase.LocalDatabaseCompanion.getInstance(this)
        }
        val mFaqNotifyDao =
            if (KoloniApplication.database != null) KoloniApplication.database!!.faqDao() else null
        val mListFaqNotification = mFaqNotifyDao?.getAll()
        if (mListFaqNotification!!.isNotEmpty()) {
            val profileNotifyDetails = mListFaqNotification[0]
            // Only the first record's image is used. An empty string gives a plain white
            // background without a Glide request, and a failed load also shows white through the
            // error option.
            if (!profileNotifyDetails.profileImage.equals("")) {
                Glide.with(this).load(
                    CommonUtils.identity(profileNotifyDetails.profileImage)
                ).apply(
                    RequestOptions.placeholderOf(R.color.color_white)
                        .error(R.color.color_white)
                )
                    .into(binding.mProfileImage)
            } else {
                binding.mProfileImage.setBackgroundResource(R.color.color_white)
            }
        } else {
            binding.mProfileImage.setBackgroundResource(R.color.color_white)
        }

    }

    private fun initPresenter() {
        presenter = SessionManager(this)


        // A failure while reading the version name is printed and ignored, so setupTabs below
        // still runs and the screen still gets its tabs.
        try {
            CommonUtils.androidVersion = CommonUtils.getVersionName(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setupTabs()


    }

    private fun setupTabs() {

        setTitle("Email Number")
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)

        // The order of adding sets the page index: Phone Number is position 0 and Email is
        // position 1. tabCount, which is 2 here, is passed to SignUpPagerAdapter.
        tabLayout.addTab(tabLayout.newTab().setText("Phone Number"))
        tabLayout.addTab(tabLayout.newTab().setText("Email"))

        val adapter =
            SignUpPagerAdapter(this, supportFragmentManager, tabLayout.tabCount)
        viewPager.adapter = adapter
        // The two listeners keep tabs and pages in step both ways: a swipe updates the selected
        // tab, and tapping tab 1 sets viewPager.currentItem to 1.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }


    override fun onLoginSuccess(modelLoginResponse: ModelSignInResponse) {

    }

    override fun validateSecondaryContact(updateRes: String): Int {
        return 1
    }

}
