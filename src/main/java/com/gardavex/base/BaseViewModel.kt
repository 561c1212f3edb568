package com.gardavex.base

import androidx.lifecycle.ViewModel

/**
 * @Description BaseViewModel
 */
open class BaseViewModel : ViewModel()
