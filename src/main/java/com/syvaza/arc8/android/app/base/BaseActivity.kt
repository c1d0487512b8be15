package com.syvaza.arc8.android.app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities (BaseDataBindingActivity builds on it).
 */
abstract class BaseActivity : AppCompatActivity()
