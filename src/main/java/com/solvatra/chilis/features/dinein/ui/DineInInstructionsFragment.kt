/*
 * Shows the steps of a dine-in order as a highlighted list under a header, which holds a map while
 * the user is travelling and a step image otherwise. The header, the list and the per-step actions
 * all come from an activity-scoped DineInViewModel. Observers attached in onActivityCreated pass
 * step changes to showDineInStep. That method redraws the header, runs the step's action (location
 * checks, beacon scan or a delayed screen change) and rebuilds the list. Bluetooth and
 * location-mode broadcasts, live between onStart and onStop, and bus location events re-run the
 * permission checks, start scanning or fetch a route. Delayed step actions sit on one handler so
 * that onDestroy and updateDineInOrderDetails can cancel them together.
 */
package com.solvatra.chilis.features.dinein.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.solvatra.chilis.R
import com.solvatra.chilis.event.state.LocationStateUpdatedEvent
import com.solvatra.chilis.features.dinein.event.DineInNoWaitLineEvent
import com.solvatra.chilis.features.dinein.utils.DineInStep
import com.solvatra.chilis.features.dinein.utils.Status
import com.solvatra.chilis.features.dinein.utils.isBackgroundLocationPermissionGranted
import com.solvatra.chilis.features.dinein.utils.isLocationEnabled
import com.solvatra.chilis.features.dinein.utils.sendEventForAskingLocationAccess
import com.solvatra.chilis.features.dinein.utils.showRouteOnGoogleMap
import com.solvatra.chilis.model.google.DirectionsResponse
import com.solvatra.chilis.model.order.DineInOrderDetails
import com.solvatra.chilis.utilities.BusProvider
import com.solvatra.chilis.utilities.extensions.hide
import com.solvatra.chilis.utilities.extensions.inflate
import com.solvatra.chilis.utilities.extensions.show
import com.squareup.otto.Subscribe

import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_dine_in_instructions.*

class DineInInstructionsFragment : DineInOrderBaseFragment() {

    // Badge text for the cart menu item. updateCartCount sets it and onCreateOptionsMenu reads it;
    // it stays null while the item count is unknown.
    private var cartCount: String? = null
    private lateinit var viewModel: DineInViewModel
    // Holds only the latest directions subscription; each fetch overwrites it, and onDestroy
    // disposes whatever is left.
    private var disposable: Disposable? = null
    // Returned by isActionBarRequired(); the join-the-line observer turns it off for 2000 ms while
    // the success layout is shown.
    private var isActionBarRequired: Boolean = true
    // Created in onActivityCreated, and every lifecycle callback below forwards to it, so any use
    // before that throws; onDestroy checks isInitialized for that reason.
    private lateinit var mapHelper: DineInMapHelper
    // The no-argument Handler binds to the looper of the thread that builds the fragment. Only
    // runnables posted on this field are cleared by removeCallbacksAndMessages in onDestroy and
    // updateDineInOrderDetails.
    private val handler = Handler()

    companion object {
        // onActivityResult only acts on results that carry this request code.
        const val REQUEST_ENABLE_BT = 111

        // updateDineInOrderDetails pops the back stack until the container's fragment has this
        // tag, so the fragment must be added under it.
        @JvmStatic
        val fragmentTag: String
            get() = "DineInInstFragment"

        // Stores the id under "orderId", which onActivityCreated reads; without it the view model
        // is never initialised for an order.
        @JvmStatic
        fun newInstance(param: String): DineInInstructionsFragment {
            val fragment = DineInInstructionsFragment()
            val bundle = Bundle()
            bundle.putString("orderId", param)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isActionBarRequired(): Boolean {
        return isActionBarRequired
    }

    override fun isDeviceBackButtonActiveOnTheScreen(): Boolean {
        return true
    }

    // The map helper is built before setObservers because showDineInStep, reached through the step
    // observer, calls into it.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val orderId = arguments?.getString("orderId")
        orderId?.let {
            viewModel.init(it)
        }

        // The lambda lets the helper open the route to the restaurant through showRouteOnMap.
        mapHelper = DineInMapHelper(dineInMapView) { showRouteOnMap() }
        mapHelper.onCreate(savedInstanceState)

        DineinStepsRecyclerView.layoutManager = LinearLayoutManager(context)
        setObservers()
        setProgressView(progressContainer)
        // Stays hidden until the first step sets its text in
        // updateHeaderImageAndMessageBasedOnStep.
        dineInTopMessageTextView.visibility = View.GONE
    }

    // Handles the answer to the bluetooth-enable request. On OK it drops the prompt and scans if
    // the beacon requirements pass; otherwise it keeps prompting.
    override fun onActivityResult(requestCode: Int, resultCode: Int, responseIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, responseIntent)
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                dismissSnackBarWithAction()
                if (hasCheckBeaconPermissionRequirements(isBluetoothPermissionCheckRequired())) {
                    viewModel.startDineInBeaconScan()
                }
            } else {
                // if cancelled, continue to ask for enabling bluetooth
                setBluetoothPermissionCheckRequired(false)
                showSnackBarWithAction(
                    getString(R.string.bluetooth_disabled_message),
                    getString(R.string.bluetooth_enable_action)
                ) {
                    setBluetoothPermissionCheckRequired(true)
                    if (hasCheckBeaconPermissionRequirements(isBluetoothPermissionCheckRequired())) {
                        viewModel.startDineInBeaconScan()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The ViewModel is scoped to the activity, so other fragments in it share this instance.
        // It must exist before onActivityCreated, which calls init on it. onDestroy clears the
        // activity's whole ViewModel store, not just this one, unless the configuration changes.
        viewModel = ViewModelProvider(activity!!).get(DineInViewModel::class.java)
    }

    // Inflates the menu only when the cart item is not already present, which avoids duplicate
    // items when the menu is rebuilt. The red tint is applied only on that first inflate.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val menuItem = menu.findItem(R.id.order_now_cart)
        val imageView: FrameLayout
        if (menuItem == null) {
            inflater.inflate(R.menu.menu_order_now, menu)
            imageView = menu.findItem(R.id.order_now_cart).actionView as FrameLayout
            // tint the cart badge background red
            val innerView = imageView.getChildAt(0) as LinearLayout
            val background = innerView.background
            background.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)
            innerView.background = background
        } else {
            imageView = menuItem.actionView as FrameLayout
        }
        val itemCount = imageView.findViewById(R.id.item_count_textview) as TextView

        // Once a table is associated the badge is blanked; before that it shows cartCount, e.g.
        // "3" for an order of three items.
        if (viewModel.isTableAssociationMade()) {
            itemCount.text = ""
        } else {
            itemCount.text = cartCount
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_dine_in_instructions)
    }

    // Runs the teardown in this order: cancel the route request, release the map, drop pending
    // step actions, then clear the view models.
    override fun onDestroy() {
        super.onDestroy()
        // After dispose the route callbacks are not delivered, so they cannot touch views after
        // destruction.
        disposable?.dispose()
        // A fragment restored with its activity may be removed before onActivityCreated made the
        // map helper.
        if (::mapHelper.isInitialized) mapHelper.onDestroy()
        // Cancels the pending 2000 ms table-number and payment actions posted in
        // showScreenBasedOnStep.
        handler.removeCallbacksAndMessages(null)
        // The activity keeps its ViewModels through a configuration change.
        if (activity?.isChangingConfigurations != true) activity?.viewModelStore?.clear()
    }

    // Otto calls this for each posted LocationStateUpdatedEvent while the fragment is registered.
    // The map view's tag marks a request in flight: it is set before fetching and reset to null on
    // success or error. A route is therefore requested at most once at a time, and a failed
    // request is retried on a later update until isRouteFetched is true.
    @Subscribe
    fun onLocationUpdated(event: LocationStateUpdatedEvent) {
        mapHelper.updateUserLocation(event.location)
        if (!mapHelper.isRouteFetched && viewModel.isUserOnTheWayToRestaurant() && dineInMapView.tag == null) {
            dineInMapView.tag = "Fetching Route"
            fetchRouteToRestaurant()
        }
    }

    // The map helper gets the low-memory, pause, resume, start and stop callbacks from this
    // fragment; it has no other source for them.
    override fun onLowMemory() {
        super.onLowMemory()
        mapHelper.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.order_now_cart) {
            onCartMenuClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        mapHelper.onPause()
    }

    // An action item with a custom view does not send its clicks to onOptionsItemSelected by
    // itself, so this listener routes them there.
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.order_now_cart)
        val view = menuItem.actionView as FrameLayout
        view.setOnClickListener { onOptionsItemSelected(menuItem) }
    }

    override fun onResume() {
        super.onResume()
        mapHelper.onResume()
    }

    // Called by the base screen when another screen covers this one. It hides the menu and resets
    // the bluetooth flag to true so the next check runs in full.
    override fun onScreenHidden() {
        super.onScreenHidden()
        setMenuVisibility(false)
        setBluetoothPermissionCheckRequired(true)
    }

    // Each time the screen shows again it reloads the order from the server, restores the menu and
    // re-runs the location or beacon checks.
    override fun onScreenVisible() {
        super.onScreenVisible()
        viewModel.getDineInOrderDetailsFromServer()
        setMenuVisibility(true)
        handlePermissionsForStep1AndStep2()
    }

    override fun onStart() {
        super.onStart()
        mapHelper.onStart()
        // These must stay paired with the unregister calls in onStop, because unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        activity?.registerReceiver(blueToothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        activity?.registerReceiver(gpsReceiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
    }

    override fun onStop() {
        super.onStop()
        mapHelper.onStop()
        activity?.unregisterReceiver(blueToothReceiver)
        activity?.unregisterReceiver(gpsReceiver)
    }

    // Subscribes on a later pass of the looper through a fresh Handler. That handler is not the
    // field, so onDestroy's removeCallbacksAndMessages does not cancel this post.
    private fun fetchRouteToRestaurant() {
        Handler().post {
            disposable = viewModel.getDirectionsToRestaurant()?.subscribe({ response ->
                handleDirectionSuccessResponse(response)
            }, { error ->
                handleDirectionErrorResponse(error)
            })
        }
    }

    private fun getInstructionSteps(): Array<String> {
        return resources.getStringArray(R.array.dineIn_steps)
    }

    private fun handleDirectionErrorResponse(t: Throwable) {
        " onError: ${t.message}"
        // Clearing the marker lets the next location update try again.
        dineInMapView.tag = null
    }

    private fun handleDirectionSuccessResponse(response: DirectionsResponse) {
        mapHelper.showRouteOnMap(response)
        dineInMapView.tag = null
    }

    // While travelling, the checks run in order and stop at the first failure: background
    // permission, then location services, then the geofence is added and the prompt dropped. For
    // example, with permission granted but location off, the user sees the enable-location
    // snackbar and no geofence is added. When not travelling, a scan starts only after arrival and
    // only if the beacon requirements pass.
    private fun handlePermissionsForStep1AndStep2() {
        if (viewModel.isUserOnTheWayToRestaurant()) {
            if (!isBackgroundLocationPermissionGranted()) {
                showSnackBarForBackgroundLocationAccess()
            } else if (!isLocationEnabled()) {
                showSnackBarToEnableLocation()
            } else {
                viewModel.addGeoFenceAroundRestaurant()
                dismissSnackBarWithAction()
            }
        } else {
            // start beacon scan once the user has arrived
            if (viewModel.hasUserArrivedAtTheRestaurant() &&
                hasCheckBeaconPermissionRequirements(isBluetoothPermissionCheckRequired())
            ) {
                viewModel.startDineInBeaconScan()
                dismissSnackBarWithAction()
            }
        }
    }

    // After table association the cart opens the payment page; before it, the edit-order page.
    // Either argument may be null when order details are not loaded.
    private fun onCartMenuClick() {
        if (viewModel.isTableAssociationMade()) {
            showOrderSummaryWebPage(viewModel.dineInOrderDetails?.paymentUrl)
        } else {
            showEditOrderWebPage(viewModel.dineInOrderDetails?.orderId)
        }
    }

    // Join-the-line posts a bus event with the customer and order id, either of which may be null;
    // other clickable views open the route or the payment page.
    private fun onViewClick(stepView: DineInStepsAdapter.ClickableStepView) {
        when (stepView) {
            DineInStepsAdapter.ClickableStepView.VIEW_JOIN_LINE -> {
                val customer = viewModel.dineInOrderDetails?.customer
                val orderId = viewModel.dineInOrderDetails?.orderId
                BusProvider.post(DineInNoWaitLineEvent(customer, orderId))
            }
            DineInStepsAdapter.ClickableStepView.VIEW_ADDRESS -> {
                showRouteOnMap()
            }
            DineInStepsAdapter.ClickableStepView.VIEW_MAKE_PAYMENT -> {
                showOrderSummaryWebPage(viewModel.dineInOrderDetails?.paymentUrl)
            }
            else -> {
            }
        }
    }

    // Rebuilds the adapter from scratch each time, from the step strings, the restaurant address
    // and the joined-line flag; it does nothing while order details are null. The current step is
    // highlighted after attaching.
    private fun setAdapter() {
        val dineInOrderDetails = viewModel.dineInOrderDetails ?: return
        val restaurant = dineInOrderDetails.restaurant
        val adapter = DineInStepsAdapter(
            getInstructionSteps(),
            restaurant?.fullAddress,
            dineInOrderDetails.hasJoinedTheLine()
        ) { onViewClick(it) }
        DineinStepsRecyclerView.adapter = adapter
        adapter.highlightDineInStep(viewModel.currentStep)
    }

    // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
    // attached twice if the view is recreated.
    private fun setObservers() {
        viewModel.dineInStepLiveData.observe(viewLifecycleOwner, Observer { step ->
            step?.let { showDineInStep(it) }
        })

        viewModel.orderDetailsLiveData.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    hideProgressView()
                    // With null data the observer only hides the spinner.
                    val data = resource.data as DineInOrderDetails?
                    data?.let {
                        updateOrderDetailsOnUi()
                    }
                }
                Status.LOADING -> showProgressView()
                Status.ERROR -> {
                    hideProgressView()
                }
            }
        })

        // Hides the action bar and shows the success layout for 2000 ms, rebuilding the list so
        // the joined-line state appears. This handler is not the field, so the restore step is not
        // cancelled on destroy; view?.let skips the layout change once the view is gone.
        viewModel.dineInNoWaitLiveData.observe(viewLifecycleOwner, Observer { _ ->
            setActionBarRequired(false)
            joinTheLineSuccessLayout.visibility = View.VISIBLE
            updateActionBarVisibility()

            setAdapter()
            Handler().postDelayed({
                view?.let { joinTheLineSuccessLayout.visibility = View.GONE }
                setActionBarRequired(true)
                updateActionBarVisibility()
            }, 2_000L)
        })
    }

    // STATE_ON restarts the scan if the user has arrived. STATE_OFF prompts to re-enable
    // bluetooth, but only after arrival. Transitional states, and ERROR when the extra is missing,
    // match no branch.
    private val blueToothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) { // bluetooth state changed
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        setBluetoothPermissionCheckRequired(true)
                        if (viewModel.hasUserArrivedAtTheRestaurant() &&
                            hasCheckBeaconPermissionRequirements(isBluetoothPermissionCheckRequired())
                        ) {
                            viewModel.startDineInBeaconScan()
                        }
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        if (viewModel.hasUserArrivedAtTheRestaurant()) {
                            setBluetoothPermissionCheckRequired(false)
                            showSnackBarWithAction(
                                getString(R.string.bluetooth_disabled_message),
                                getString(R.string.bluetooth_enable_action)
                            ) {
                                setBluetoothPermissionCheckRequired(true)
                                if (hasCheckBeaconPermissionRequirements(isBluetoothPermissionCheckRequired())) {
                                    viewModel.startDineInBeaconScan()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // A location-mode change re-runs the step checks, so switching location on while travelling
    // adds the geofence and drops the prompt.
    private val gpsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals(LocationManager.MODE_CHANGED_ACTION)) {
                handlePermissionsForStep1AndStep2()
            }
        }
    }

    // step.ordinal is used as the list position, so the order of the step strings array must match
    // the DineInStep order. The menu is invalidated so the cart badge is re-evaluated for the new
    // step.
    private fun showDineInStep(step: DineInStep) {
        DineinStepsRecyclerView?.smoothScrollToPosition(step.ordinal)
        updateHeaderViewBasedOnStep(step)
        showScreenBasedOnStep(step)
        activity?.invalidateOptionsMenu()
    }

    // Does nothing if the order, its restaurant or the restaurant coordinates are null.
    private fun showRouteOnMap() {
        viewModel.dineInOrderDetails?.restaurant?.restaurantLatLng?.let {
            showRouteOnGoogleMap(activity, it)
        }
    }

    // The early return also skips setAdapter, so the list is not rebuilt while the activity is
    // gone or finishing.
    private fun showScreenBasedOnStep(step: DineInStep) {
        if (activity == null || activity?.isFinishing == true)
            return
        when (step) {
            DineInStep.HEAD_TO_RESTAURANT -> {
                // show user and restaurant location on map
                val userLatLng = viewModel.getUserLocationLatLng()
                val restaurantLatLng = viewModel.getRestaurantLatLng()
                mapHelper.showDetailsOnMap(userLatLng, restaurantLatLng)
                // to check if permissions are enabled
                if (!isBackgroundLocationPermissionGranted()) {
                    sendEventForAskingLocationAccess()
                } else if (!isLocationEnabled()) {
                    showSnackBarToEnableLocation()
                }
            }
            DineInStep.ENTER_INSIDE_RESTAURANT -> {
                if (hasCheckBeaconPermissionRequirements(isBluetoothPermissionCheckRequired())) {
                    viewModel.startDineInBeaconScan()
                }
            }
            DineInStep.ENTER_TABLE_NUMBER -> {
                // Posted on the field handler so that onDestroy and updateDineInOrderDetails can
                // cancel it within the 2000 ms delay.
                handler.postDelayed({
                    setMenuVisibility(false)
                    showTableAssociationScreen()
                }, 2_000)
            }
            DineInStep.MAKE_PAYMENT -> {
                handler.postDelayed({
                    showOrderSummaryWebPage(viewModel.dineInOrderDetails?.paymentUrl)
                }, 2_000L)
            }
            else -> {
            }
        }
        // Runs for every step, including those with no action, so the highlight follows
        // currentStep.
        setAdapter()
    }

    private fun showSnackBarForBackgroundLocationAccess() {
        showSnackBarWithAction(
            getString(R.string.prompt_no_background_location_permission),
            getString(R.string.action_open_settings)
        ) { openAppSettings() }
    }

    // A null count sets the badge to null text instead of "0".
    private fun updateCartCount(itemCount: Int?) {
        cartCount = itemCount?.toString()
        activity?.invalidateOptionsMenu()
    }

    // HEAD_TO_RESTAURANT sets only the message, so the image keeps its previous drawable. Steps
    // not listed leave both the image and the text unchanged, though the text is still made
    // visible.
    private fun updateHeaderImageAndMessageBasedOnStep(step: DineInStep) {
        dineInTopMessageTextView.visibility = View.VISIBLE
        when (step) {
            DineInStep.HEAD_TO_RESTAURANT -> {
                dineInTopMessageTextView.text = getString(R.string.dineIn_msg_step1)
            }
            DineInStep.ENTER_INSIDE_RESTAURANT -> {
                dineInImageView.setImageResource(R.drawable.instruction_step2)
                dineInTopMessageTextView.text = getString(R.string.dineIn_msg_step2)
            }
            DineInStep.ENTER_TABLE_NUMBER -> {
                dineInImageView.setImageResource(R.drawable.instruction_step3)
                dineInTopMessageTextView.text = getString(R.string.dineIn_msg_step3)
            }
            DineInStep.ORDER_BEING_PREPARED -> {
                dineInImageView.setImageResource(R.drawable.instruction_step4)
                dineInTopMessageTextView.text = getString(R.string.dineIn_msg_step4)
            }
            DineInStep.MAKE_PAYMENT -> {
                dineInImageView.setImageResource(R.drawable.instruction_step5)
                dineInTopMessageTextView.text = getString(R.string.dineIn_msg_step5)
            }
        }
    }

    // The choice between map and image follows isUserOnTheWayToRestaurant, not the step passed in.
    private fun updateHeaderViewBasedOnStep(step: DineInStep) {
        if (viewModel.isUserOnTheWayToRestaurant()) {
            dineInMapLayout.show()
            dineInImageView.hide()
        } else {
            dineInMapLayout.hide()
            dineInImageView.show()
        }

        updateHeaderImageAndMessageBasedOnStep(step)
    }

    private fun updateOrderDetailsOnUi() {
        val dineInOrderDetails = viewModel.dineInOrderDetails
        updateCartCount(dineInOrderDetails?.itemCount)
    }

    fun setActionBarRequired(isActionBarRequired: Boolean) {
        this.isActionBarRequired = isActionBarRequired
    }

    // Switches the screen to another order. It returns early if no list has been built yet.
    // Otherwise it clears the map, list and header and loads the new order, then pops fragments
    // until the instruction screen is on top. The loop stops when popBackStackImmediate returns
    // false because nothing is left to pop. Finally it sends the device id and drops pending step
    // actions.
    fun updateDineInOrderDetails(orderId: String) {
        if (DineinStepsRecyclerView.adapter == null) {
            return
        }
        mapHelper.resetMap()
        DineinStepsRecyclerView.adapter = null
        dineInTopMessageTextView.visibility = View.GONE
        dineInMapLayout.hide()
        dineInImageView.hide()

        viewModel.updateOrderDetails(orderId)

        // pop back stack to the instruction screen
        while (activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)?.tag != fragmentTag) {
            if (activity?.supportFragmentManager?.popBackStackImmediate() != true) break
        }
        viewModel.updateDeviceIdToServer()
        handler.removeCallbacksAndMessages(null)
    }
}
