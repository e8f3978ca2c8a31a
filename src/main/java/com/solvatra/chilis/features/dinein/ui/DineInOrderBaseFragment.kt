/*
 * Base fragment for dine-in screens that checks whether the device is ready for beacon scanning
 * and supplies shared UI helpers. hasCheckBeaconPermissionRequirements runs its checks in a fixed
 * order: Bluetooth hardware, location permission, location service, then Bluetooth state. Each
 * failed step shows a red snackbar or a dialog whose action leads to settings or back into the
 * flow. Only the most recent action snackbar is kept in snackBarWithAction, so showing a new one
 * replaces the one dismissSnackBarWithAction can close. Navigation helpers add web or table-entry
 * fragments into fragment_container, and skip the add when a fragment with the same tag already
 * exists.
 */
package com.solvatra.chilis.features.dinein.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.solvatra.chilis.ChilisApp
import com.solvatra.chilis.R
import com.solvatra.chilis.features.base.BaseFragment
import com.solvatra.chilis.features.dinein.utils.isForegroundLocationPermissionGranted
import com.solvatra.chilis.features.dinein.utils.isLocationEnabled
import com.solvatra.chilis.utilities.extensions.color
import com.solvatra.chilis.utilities.extensions.showSnackBar
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

abstract class DineInOrderBaseFragment : BaseFragment(),
    DineInScreen {

    /**
     * Holds the snackbar last shown by showSnackBarWithAction; earlier ones are not kept, so only
     * this one can be dismissed here.
     */
    private var snackBarWithAction: Snackbar? = null
    /**
     * Progress indicator supplied through setProgressView; showing and hiding it do nothing while
     * it is null.
     */
    private var progressView: View? = null
    /**
     * Read and written only through the two functions below; nothing in this class acts on it.
     */
    private var bluetoothPermissionCheckRequired = true
    fun isBluetoothPermissionCheckRequired() = bluetoothPermissionCheckRequired
    fun setBluetoothPermissionCheckRequired(required: Boolean) { bluetoothPermissionCheckRequired = required }


    // region private methods
    private fun getActionBar(): ActionBar? =
        activity?.let {
            (it as AppCompatActivity).supportActionBar
        }

    /**
     * Handler for the negative button of the enable-location dialog: after closing the dialog, it
     * shows a snackbar whose action reopens the same dialog, so the user can come back to it.
     */
    private fun onLocationDialogCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val message = getString(R.string.location_disabled_message)
        val actionText = getString(R.string.alert_title_enable_location)
        showSnackBarWithAction(message, actionText) {
            showDialogToEnableLocation()
        }
    }

    /**
     * Handler for the positive button: clears any pending action snackbar before leaving for the
     * system location settings.
     */
    private fun onLocationSettingsConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        dismissSnackBarWithAction()
        activity!!.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Requests fine location through Dexter. On denial, a snackbar action runs this same request
     * again. On grant, the full readiness check runs with prompting enabled, and its Boolean
     * result is not used here.
     */
    private fun askLocationPermissionAndStartScan() {
        Dexter.withActivity(activity).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    // no rationale is shown
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    val message = getString(R.string.prompt_no_location_permission)
                    val actionText = getString(R.string.action_ask_for_permission)
                    showSnackBarWithAction(message, actionText) {
                        askLocationPermissionAndStartScan()
                    }
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    hasCheckBeaconPermissionRequirements(true)
                }
            }).check()
    }
    // endregion

    // region public methods
    fun hasCheckBeaconPermissionRequirements(shallPrompToEnable: Boolean): Boolean {

        // region bluetooth-low-energy
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        // Without a default adapter the device has no Bluetooth, so the check stops before any
        // location step.
        if (null == bluetoothAdapter) {
            val message = getString(R.string.no_bluetooth_support)
            showSnackBar(message, R.color.chilis_red)
            return false
        }
        // endregion

        // region locaion
        if (!isForegroundLocationPermissionGranted()) {
            // A missing permission sends the user to the app settings page rather than asking
            // again; the location-service check below runs only once the permission is granted.
            val message = getString(R.string.prompt_no_location_permission)
            val actionText = getString(R.string.action_open_settings)
            showSnackBarWithAction(message, actionText, ::openAppSettings)
            return false
        } else {
            // region location service
            if (!isLocationEnabled()) {
                // The permission is granted but location is turned off, so the snackbar action
                // leads to the location settings.
                showSnackBarToEnableLocation()
                return false
            }
            // endregion
        }
        // endregion

        // region bluetooth
        if (!shallPrompToEnable && !bluetoothAdapter.isEnabled) {
            // With prompting off, a disabled adapter just fails the check and shows no UI.
            return false
        }

        // Reached only with prompting on, so the user is asked to turn Bluetooth on.
        if (!bluetoothAdapter!!.isEnabled) {
            val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // Returns false right away; the user's answer comes back later through the
            // activity-result callback with request code 111.
            startActivityForResult(enableIntent, 111)
            return false
        }

        // Returns true only when the hardware, permission, location service and Bluetooth checks
        // all pass.
        return true
    }


    fun dismissSnackBarWithAction() {
        // Comparing with true treats a null shown-state as not shown, so this does nothing when no
        // snackbar is on screen.
        if (snackBarWithAction != null && true == snackBarWithAction?.isShown) {
            snackBarWithAction?.dismiss()
        }
    }

    fun getProgressView(): View? {
        return progressView
    }

    fun hideProgressView() {
        progressView?.visibility = View.GONE
    }

    /**
     * When addToBackstack is true, the current top back-stack entry is popped before adding. In
     * both cases the new fragment is added (not replaced) into fragment_container and recorded on
     * the back stack. commitAllowingStateLoss lets this run after state has been saved without
     * throwing, but the change can then be lost when state is restored.
     */
    fun loadNewFragment(addToBackstack: Boolean, fragment: Fragment, fragmentTag: String) {
        if (addToBackstack) {
            activity?.supportFragmentManager?.popBackStack()
        }
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.fragment_container, fragment, fragmentTag)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    /**
     * Opens the system details page for this app, where the location permission can be granted by
     * hand.
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", "com.solvatra.chilis", null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    fun setProgressView(progressView: View?) {
        this.progressView = progressView
    }

    fun showActionBar(): Unit? {
        return getActionBar()?.show()
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its two buttons, and each button
     * handler dismisses it itself.
     */
    fun showDialogToEnableLocation() {
        var builder = AlertDialog.Builder(activity!!)
        builder.setMessage(activity!!.getString(R.string.alert_msg_enable_location))
            .setCancelable(false)
            .setPositiveButton(activity!!.getString(R.string.settings), DialogInterface.OnClickListener(::onLocationSettingsConfirmed))
            .setNegativeButton(activity!!.getString(R.string.cancel_text),
                DialogInterface.OnClickListener(::onLocationDialogCancelled))
        builder.create().apply {
            setTitle(activity!!.getString(R.string.alert_title_enable_location))
            show()
        }
    }

    fun showEditOrderWebPage(orderEditSessionId: String?) {
        // Does nothing for a null or empty id, or when the fragment is detached or hidden; an
        // existing DineInWebFragment also prevents adding a second copy.
        if (!orderEditSessionId.isNullOrEmpty() && activity != null && isVisible) {
            val isAlreadyShowing = activity?.supportFragmentManager?.findFragmentByTag(DineInWebFragment.TAG)
            if (null != isAlreadyShowing) {
                return
            }
            loadNewFragment(
                false,
                DineInWebFragment.newInstance("https://www.restaurant.example/dinein/edit/" + orderEditSessionId),
                DineInWebFragment.TAG
            )
        }
    }

    fun showOrderSummaryWebPage(url: String?) {
        // Uses the same guards as showEditOrderWebPage and loads the given url as it is.
        if (!url.isNullOrEmpty() && activity != null && isVisible) {
            val isAlreadyShowing = activity?.supportFragmentManager?.findFragmentByTag(DineInWebFragment.TAG)
            if (null != isAlreadyShowing) {
                return
            }
            loadNewFragment(
                false,
                DineInWebFragment.newInstance(url),
                DineInWebFragment.TAG
            )
        }
    }

    fun showProgressView() {
        progressView?.visibility = View.VISIBLE
    }

    /**
     * Unlike onLocationDialogCancelled, the action here goes straight to the location settings
     * without the confirmation dialog.
     */
    fun showSnackBarToEnableLocation() {
        val message = getString(R.string.location_disabled_message)
        val actionText = getString(R.string.alert_title_enable_location)
        showSnackBarWithAction(message, actionText) {
            dismissSnackBarWithAction()
            activity?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    /**
     * Shows nothing when the fragment's view has not been created.
     */
    fun showSnackBarWithAction(message: String, actionText: String, onAction: () -> Unit) {
        view?.let {
            snackBarWithAction = Snackbar.make(view!!, message, Snackbar.LENGTH_LONG)
                .setAction(actionText, View.OnClickListener { onAction() })

            // Replaces the LENGTH_LONG duration with 5000 ms.
            snackBarWithAction?.setDuration(5000)
            snackBarWithAction?.setActionTextColor(resources.color(R.color.chilis_white))

            // snackbar container view
            val sbView = snackBarWithAction?.view
            sbView?.setBackgroundResource(R.color.chilis_red)

            // snackbar_text is the message TextView inside the Material snackbar layout; here it
            // gets the app font, white text and up to three lines.
            val textView = sbView?.findViewById<TextView>(R.id.snackbar_text) as TextView
            textView.typeface = ResourcesCompat.getFont(ChilisApp.getInstance(), R.font.montserrat)
            textView.setTextColor(Color.WHITE)
            textView.maxLines = 3

            snackBarWithAction?.show()
        }
    }

    /**
     * Shown only while the fragment is attached and visible, and only once, keyed by
     * DineInTableNumberEntryFragment.fragmentTag.
     */
    fun showTableAssociationScreen() {
        if (activity != null && isVisible) {
            val isAlreadyShowing = activity?.supportFragmentManager?.findFragmentByTag(DineInTableNumberEntryFragment.fragmentTag)
            if (null != isAlreadyShowing) {
                return
            }
            loadNewFragment(
                false,
                DineInTableNumberEntryFragment.newInstance(),
                DineInTableNumberEntryFragment.fragmentTag
            )
        }
    }
    // endregion

    // region override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateActionBarVisibility()
    }

    @CallSuper
    override fun onScreenHidden() {
        // Leaving the screen always shows the action bar without its up arrow, whatever
        // isActionBarRequired returns.
        getActionBar()?.show()
        getActionBar()?.setDisplayHomeAsUpEnabled(false)
    }

    @CallSuper
    override fun onScreenVisible() {
        // Posting to a Handler defers the update to a later message on this thread's looper, after
        // the current callback has finished.
        Handler().post { updateActionBarVisibility() }
    }
    // endregion

    // region abstract methods
    abstract fun isActionBarRequired(): Boolean
    // endregion

    fun updateActionBarVisibility() {
        // The title is cleared and the up arrow turned off on every call, whichever visibility is
        // chosen.
        getActionBar()?.title = ""
        if (isActionBarRequired()) {
            getActionBar()?.show()
        } else {
            getActionBar()?.hide()
        }
        getActionBar()?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
