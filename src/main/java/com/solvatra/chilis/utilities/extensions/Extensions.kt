package com.solvatra.chilis.utilities.extensions

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.solvatra.chilis.utilities.SnackbarUtility
import com.google.android.material.snackbar.Snackbar

/** Inflates a layout with this group's layout parameters, without attaching it. */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

@ColorInt
fun Resources.color(@ColorRes colorRes: Int): Int = ResourcesCompat.getColor(this, colorRes, null)

/** Shows a long snackbar in the given background colour; does nothing without a view. */
fun Fragment.showSnackBar(message: String, @ColorRes colorRes: Int) {
    view?.let { SnackbarUtility.showSnackbar(it, message, Snackbar.LENGTH_LONG, colorRes) }
}
