/*
 * Builds its whole screen in code, with no layout file: after the base setup in super.onCreate(),
 * it sets one image view holding the icon as the content.
 */
package com.lorvaria.cleaner.launch

import android.os.Bundle
import android.widget.ImageView

import com.encouandroid.server.ctsdefect.R
import com.lorvaria.base.base.activity.BaseActivity

/**
 * The launcher screen, and the main screen that other screens return to: it shows the app icon.
 */
class CleanerADStartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ImageView(this).apply {
            setImageResource(R.drawable.app_icon)
        })
    }
}
