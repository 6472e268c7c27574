package com.priratix.profile.activity

import androidx.core.content.FileProvider

/**
 * The FileProvider entry of "com.example.app.provider", the authority EditUserProfileActivity.openCamera
 * hands the camera; androidx.core 1.3.2 serves one authority per manifest entry, so it is a class of its own.
 */
class ProfilePhotoFileProvider : FileProvider()
