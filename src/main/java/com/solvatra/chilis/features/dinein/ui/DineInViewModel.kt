/*
 * Runs the dine-in flow for one order. It tracks the current DineInStep and exposes the step,
 * order details, table association and join-the-line results to the UI as LiveData. init(orderId)
 * registers the device token first, and only after that succeeds does it fetch order details. The
 * server's stored step then sets the local step. Bus events for arrival and beacon detection, and
 * a successful table association, move the step forward. Every step change goes through
 * handleDineInStepUpdate, which posts the step and starts the geofence or the payment timer. The
 * instance listens on the Otto bus from construction until onCleared, which also cancels pending
 * timers and Rx work.
 */
package com.solvatra.chilis.features.dinein.ui

import android.os.Handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solvatra.chilis.ChilisApp
import com.solvatra.chilis.di.NewRelicUtils
import com.solvatra.chilis.event.navigation.NavCloseDineInEvent
import com.solvatra.chilis.features.dinein.DineInDependencyProvider
import com.solvatra.chilis.features.dinein.api.DineInApiInteractor
import com.solvatra.chilis.features.dinein.event.DineInBeaconEvent
import com.solvatra.chilis.features.dinein.event.DineInNoWaitSuccessEvent
import com.solvatra.chilis.features.dinein.event.DineInUserArrivedEvent
import com.solvatra.chilis.features.dinein.service.DineInGeofenceService
import com.solvatra.chilis.features.dinein.state.DineInState
import com.solvatra.chilis.features.dinein.utils.DineInStep
import com.solvatra.chilis.features.dinein.utils.Resource
import com.solvatra.chilis.model.ApiError
import com.solvatra.chilis.model.google.DirectionsResponse
import com.solvatra.chilis.model.order.DineInOrder
import com.solvatra.chilis.model.order.DineInOrderDetails
import com.solvatra.chilis.service.api.ApiNotCallableException
import com.solvatra.chilis.service.api.google.GoogleInteractor
import com.solvatra.chilis.service.api.gsapi.TableAssociationRequestBody
import com.solvatra.chilis.service.api.gsapi.UpdateDeviceIdRequestBody
import com.solvatra.chilis.service.api.gsapi.UpdateMobileOrderFlowStatusRequestBody
import com.solvatra.chilis.states.AccountState
import com.solvatra.chilis.states.UserLocationState
import com.solvatra.chilis.utilities.BusProvider
import com.solvatra.chilis.utilities.ErrorUtils
import com.solvatra.chilis.utilities.Utils
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.squareup.otto.Subscribe

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

class DineInViewModel: ViewModel() {

    private val _dineInStepLiveData = MutableLiveData<DineInStep>()
    val dineInStepLiveData: LiveData<DineInStep> = _dineInStepLiveData

    private val _orderDetailsLiveData = MutableLiveData<Resource<DineInOrderDetails>>()
    val orderDetailsLiveData: LiveData<Resource<DineInOrderDetails>> = _orderDetailsLiveData

    private val _tableAssociationLiveData = MutableLiveData<Resource<DineInOrder>>()
    val tableAssociationLiveData: LiveData<Resource<DineInOrder>> = _tableAssociationLiveData

    private val _dineInNoWaitLiveData= MutableLiveData<String>()
    val dineInNoWaitLiveData: LiveData<String> = _dineInNoWaitLiveData

    /**
     * Set by injectDependencies from the init block, so it is ready before any public method runs.
     */
    private lateinit var errorUtils: ErrorUtils

    private lateinit var dineInState: DineInState
    private lateinit var dineInGeofenceService: DineInGeofenceService
    private lateinit var dineInApiInteractor: DineInApiInteractor
    
    private lateinit var userLocationState: UserLocationState
    private lateinit var accountState: AccountState
    private lateinit var googleInteractor: GoogleInteractor

    /**
     * Must be set by init or updateOrderDetails before any API call or bus event that reads it;
     * reading a lateinit property earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dineInOrderId: String

    var dineInOrderDetails: DineInOrderDetails? = null
    /**
     * Gates getDineInOrderDetailsFromServer. It is cleared at the start of every device-id update,
     * so detail fetches are skipped until the server confirms the token.
     */
    private var isDeviceIdUpdatedOnServer = false

    /**
     * Null means no step is known yet; in that state, the next received details set the step
     * unconditionally.
     */
    var currentStep: DineInStep? = null

    /**
     * Handler() binds to the looper of the thread that constructs it. Both delayed tasks (the 2 s
     * hop to ORDER_BEING_PREPARED and the payment timer) run there, and onCleared drops them.
     */
    private val timerHandler = Handler()

    private val disposables = CompositeDisposable()

    /**
     * The bus is registered before dependencies are injected. The Rx error handler is process-wide
     * and is replaced each time an instance is built.
     */
    init {
        BusProvider.getInstance().register(this)
        injectDependencies()

        // Global Rx error handler so that OnErrorNotImplementedException is printed instead of thrown
        RxJavaPlugins.setErrorHandler(::onRxErrorNotImplemented)
    }

    /**
     * Kept apart from disposables so a refetch can cancel just the previous details request;
     * onCleared disposes it separately.
     */
    private var getDineInOrderDetailsCall: Disposable? = null

    /**
     * Exact match only; any later step returns false.
     */
    fun hasUserArrivedAtTheRestaurant() = currentStep == DineInStep.ENTER_INSIDE_RESTAURANT

    fun isUserOnTheWayToRestaurant() = currentStep == DineInStep.HEAD_TO_RESTAURANT

    /**
     * The next step is reported to the server fire-and-forget, and the local step moves without
     * waiting for a reply.
     */
    private fun onUserEnteredInsideRestaurant() {
        val nextStep = DineInStep.ENTER_TABLE_NUMBER
        updateOrderFlowStatusToServer(nextStep.toString())
        handleDineInStepUpdate(nextStep)
    }

    fun startDineInBeaconScan() {
        BusProvider.post(DineInBeaconEvent("BeaconStartScan"))
    }

    /**
     * Entry point for a new order; the order details fetch is chained behind the device-id update.
     */
    fun init(orderId: String) {
        dineInOrderId = orderId
        updateDeviceIdToServer()
    }

    /**
     * Clears the cached details and step so the next received details set the step
     * unconditionally. It neither refetches nor resets isDeviceIdUpdatedOnServer.
     */
    fun updateOrderDetails(orderId: String) {
        dineInOrderId = orderId

        dineInOrderDetails = null
        currentStep = null
    }

    fun updateDeviceIdToServer() {
        isDeviceIdUpdatedOnServer = false

        val deviceToken = Utils.getSavedDeviceToken(ChilisApp.getAppContext())
        val updateDeviceIdRequestBody =
            UpdateDeviceIdRequestBody(
                deviceToken,
                "Android"
            )

        // On success the flag is set before fetching, because getDineInOrderDetailsFromServer
        // checks it. Resetting currentStep lets the incoming details choose the step.
        disposables.add(dineInApiInteractor.updateDeviceId(dineInOrderId, updateDeviceIdRequestBody)
            .doOnSubscribe { onDeviceIdUpdateLoading() }
            .subscribe(
                {
                    isDeviceIdUpdatedOnServer = true
                    getDineInOrderDetailsFromServer()
                    currentStep = null
                },
                ::onUpdateDeviceIdError
            ))
    }

    private fun onDeviceIdUpdateLoading() {
        _orderDetailsLiveData.postValue(Resource.loading())
    }

    /**
     * HTTP API errors raise an alert through handleDineInApiError, and an error resource replaces
     * the loading state in either case.
     */
    private fun onUpdateDeviceIdError(e: Throwable) {
        errorUtils.handleHttpErrors(e) { handleDineInApiError(it) }

        _orderDetailsLiveData.postValue(Resource.error(e.message, null))
    }

    /**
     * Does nothing while the device id is unconfirmed. Any in-flight details request is disposed,
     * so only the latest response reaches onOrderDetailsReceived.
     */
    fun getDineInOrderDetailsFromServer() {
        if (isDeviceIdUpdatedOnServer) {
            getDineInOrderDetailsCall?.dispose()
            getDineInOrderDetailsCall =
                dineInApiInteractor.getDineInOrderDetails(dineInOrderId)
                    .doOnSubscribe { onOrderDetailsLoading() }
                    .subscribe(
                        ::onOrderDetailsReceived,
                        ::onOrderDetailsError
                    )
        }
    }

    private fun onOrderDetailsLoading() {
        _orderDetailsLiveData.postValue(Resource.loading())
    }

    private fun onOrderDetailsReceived(orderDetails: DineInOrderDetails) {
        dineInOrderDetails = orderDetails
        _orderDetailsLiveData.postValue(Resource.success(orderDetails))

        dineInOrderDetails?.let {
            dineInState.setDineInOrder(it.orderId)
            val mobileOrderFlowStatus = it.mobileOrderFlowStatus
            val lastAchievedStep = DineInStep.from(mobileOrderFlowStatus)
            // Accepts the server's step when none is known, or when it is later than the local one
            // and the details are for the current order. Example: local HEAD_TO_RESTAURANT with
            // server ENTER_TABLE_NUMBER advances; a server step earlier than the local one is
            // ignored, so this path never moves the step backwards.
            if (currentStep == null || (currentStep!! < lastAchievedStep && it.orderId == dineInOrderId)) {
                handleDineInStepUpdate(lastAchievedStep)
            }
        }
    }

    private fun onOrderDetailsError(e: Throwable) {
        errorUtils.handleHttpErrors(e) { handleDineInApiError(it) }

        _orderDetailsLiveData.postValue(Resource.error(e.message, null))
    }

    @Subscribe
    fun onUserArrivedAtRestaurant(dineInUserArrivedEvent: DineInUserArrivedEvent) {
        // Arrival events for other orders are ignored.
        val orderIdToCheck = dineInUserArrivedEvent.orderId
        if (orderIdToCheck == dineInOrderId) {
            handleDineInStepUpdate(DineInStep.ENTER_INSIDE_RESTAURANT)
        }
    }

    @Subscribe
    fun onBeaconDetected(event: DineInBeaconEvent) {
        // This class also receives its own "BeaconStartScan" posts from startDineInBeaconScan;
        // only "BeaconDetected" acts.
        if (event.scanEvent == "BeaconDetected") {
            onUserEnteredInsideRestaurant()
        }
    }

    private fun handleDineInApiError(dineInApiError: ApiError) {
        // This code closes the dine-in screen through a navigation event; the alert is still shown
        // afterwards.
        if (dineInApiError.code == "15134") {
            BusProvider.post(NavCloseDineInEvent())
        }

        errorUtils.showAlertMessage(dineInApiError.message)
    }


    /**
     * No-op until details are loaded; called when the step becomes HEAD_TO_RESTAURANT.
     */
    fun addGeoFenceAroundRestaurant() {
        dineInOrderDetails?.let {
            val orderId = it.orderId
            val restaurantLat = it.restaurant.latitude.toDouble()
            val restaurantLng = it.restaurant.longitude.toDouble()

            // Add geofence for the restaurant
            dineInGeofenceService.addGeofenceFromLatLng(
                orderId,
                restaurantLat, restaurantLng, -1L
            )
        }
    }

    /**
     * Reuses the table-association error channel without contacting the server.
     */
    fun onInvalidQrScanned() {
        _tableAssociationLiveData.postValue(Resource.error("", null))
    }

    /**
     * True only for steps after ENTER_TABLE_NUMBER; a null step gives false.
     */
    fun isTableAssociationMade(): Boolean = currentStep?.let { it > DineInStep.ENTER_TABLE_NUMBER }?: false

    private fun activatePayment() {
        handleDineInStepUpdate(DineInStep.MAKE_PAYMENT)
    }

    /**
     * A table number wins over a barcode. If both are null, no request is sent and no LiveData
     * value is posted.
     */
    fun associateTableToOrderOnServer(tableNumberInfo: Int? = null, barcodeInfo: String? = null) {

        val account = accountState.account
        val phoneNumber = account?.mcaProfile?.phone
        var tableAssociationRequestBody : TableAssociationRequestBody? = null
        if(tableNumberInfo != null) {
            tableAssociationRequestBody = TableAssociationRequestBody(tableNumberInfo, phoneNumber)
        } else if(barcodeInfo != null) {
            tableAssociationRequestBody = TableAssociationRequestBody(barcodeInfo, phoneNumber)
        }

        tableAssociationRequestBody?.let { requestBody ->
            val timeStampBeforeRequest = System.currentTimeMillis()
            disposables.add(dineInApiInteractor.associateTableToDineInOrder(dineInOrderId, requestBody)
                .doOnSubscribe { onTableAssociationLoading() }
                .subscribe(
                    { onTableAssociationSuccess(timeStampBeforeRequest, requestBody, it) },
                    { onTableAssociationError(timeStampBeforeRequest, requestBody, it) }
                ))
        }
    }

    private fun onTableAssociationLoading(){
        _tableAssociationLiveData.postValue(Resource.loading())
    }

    /**
     * Payment fields are copied into the cached details because setTimerForPayment reads
     * paymentActivationTime from there. If no details are cached, nothing is copied and the timer
     * uses 0.
     */
    private fun onTableAssociationSuccess(timeStampBeforeRequest: Long, tableAssociationRequestBody : TableAssociationRequestBody, dineInOrder: DineInOrder){
        //setting the payment activation time to the dineInOrderDetails object ...
        dineInOrderDetails?.paymentActivationTime = dineInOrder.paymentActivationTime
        dineInOrderDetails?.paymentUrl = dineInOrder.paymentUrl
        dineInOrderDetails?.posTicketNumber = dineInOrder.posTicketNumber

        // This 2 s delay runs on timerHandler, so onCleared removes it.
        timerHandler.postDelayed({
            handleDineInStepUpdate(DineInStep.ORDER_BEING_PREPARED)
        }, 2000L)

        val timeStampAfterRequest = System.currentTimeMillis()
        // Time for the full request round trip, sent to analytics.
        val timeDiffInMillis =  timeStampAfterRequest - timeStampBeforeRequest
        val tableNumber = tableAssociationRequestBody.tableNumber.toString()
        val storeId = dineInOrder.storeId
        val orderId = dineInOrderId
        val posTicketNumber = dineInOrder.posTicketNumber
        val serviceAwardsFailure = dineInOrder.isRewardRedemptionFailure
        val requestSucceeded = "true"
        val errorMessage = null
        NewRelicUtils.sendNewRelicTableAssociationEvent("DineInTableAssociationMobile", storeId, orderId, tableNumber,posTicketNumber, serviceAwardsFailure, requestSucceeded, timeDiffInMillis, errorMessage)

        _tableAssociationLiveData.postValue(Resource.success(dineInOrder))
    }

    private fun onTableAssociationError(timeStampBeforeRequest: Long, tableAssociationRequestBody : TableAssociationRequestBody, throwable: Throwable){
            // try to get the error response data
            val apiError = (throwable as? HttpException)?.let { errorUtils.parseApiError(it.response()) }
            val timeStampAfterRequest = System.currentTimeMillis()
            val timeDiffInMillis = timeStampAfterRequest - timeStampBeforeRequest
            val tableNumber = tableAssociationRequestBody.tableNumber.toString()
            val storeId = null
            val orderId = dineInOrderId
            val posTicketNumber = null
            val serviceAwardsFailure = null
            val requestSucceeded = "false"
            val errorMessage = apiError?.message ?: throwable.message
            NewRelicUtils.sendNewRelicTableAssociationEvent("DineInTableAssociationMobile", storeId, orderId, tableNumber,posTicketNumber, serviceAwardsFailure, requestSucceeded, timeDiffInMillis, errorMessage)

            // Only code 15118 surfaces the server's message to the UI; every other failure posts a
            // null message.
            if (apiError != null && apiError.code == "15118") {
                _tableAssociationLiveData.postValue(Resource.error(apiError.message, null))
                return
            }
            _tableAssociationLiveData.postValue(Resource.error(null, null))
   }

    @Subscribe
    fun onDineInJoinTheLineSuccess(dineInNoWaitSuccessEvent: DineInNoWaitSuccessEvent){
        _dineInNoWaitLiveData.postValue("JoinTheLineSuccess")
        // Has no effect when details have not been loaded.
        dineInOrderDetails?.setHasJoinedTheLine(true)
    }

    /**
     * Unregistering first stops further bus events. Then pending handler tasks and Rx
     * subscriptions are cancelled.
     */
    override fun onCleared() {
        super.onCleared()

        BusProvider.getInstance().unregister(this)
        timerHandler.removeCallbacksAndMessages(null)
        getDineInOrderDetailsCall?.dispose()
        disposables.dispose()
    }

    /**
     * Public, so calling it again replaces every dependency with a fresh instance from the
     * injector and a new DineInDependencyProvider.
     */
    fun injectDependencies() {
        userLocationState = ChilisApp.getAppInjector().get(UserLocationState::class.java)
        accountState = ChilisApp.getAppInjector().get(AccountState::class.java)
        dineInState = ChilisApp.getAppInjector().get(DineInState::class.java)
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils::class.java)
        val dineInInjector = DineInDependencyProvider()
        googleInteractor = dineInInjector.provideGoogleService()
        dineInGeofenceService = dineInInjector.provideDineInGeofenceService()
        dineInApiInteractor = dineInInjector.provideDineInGsApiService()
    }

    /**
     * Missing locations yield a Maybe that errors with ApiNotCallableException, on the same
     * schedulers used here, so callers handle both cases in one subscriber. Both branches return
     * non-null; nothing runs until subscribed.
     */
    fun getDirectionsToRestaurant(): Maybe<DirectionsResponse>? {
        val userLatLng = getUserLocationLatLng()
        val restaurantLocationLatLng = getRestaurantLatLng()

        return if(userLatLng == null || restaurantLocationLatLng == null) {
            Maybe.error<DirectionsResponse>(ApiNotCallableException("User and/or restaurant lat,lng is not available"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else
            googleInteractor.getDrivingDirections(userLatLng, restaurantLocationLatLng)
    }

    fun getUserLocationLatLng(): LatLng? = userLocationState.location?.let {
        LatLng(it.latitude, it.longitude)
    }

    fun getRestaurantLatLng() : LatLng? {
        return dineInOrderDetails?.restaurant?.restaurantLatLng
    }

    private fun handleDineInStepUpdate(step: DineInStep) {
        // A repeated step is dropped unless the loaded details belong to another order. In that
        // case the same step is posted again and its side effects (geofence, payment timer)
        // run again.
        if (currentStep != null && currentStep == step && (dineInOrderDetails == null || dineInOrderDetails?.orderId == dineInOrderId)) {
            return
        }

        currentStep = step
        postCurrentStepToUi()

        // Only two steps have side effects. Each entry to ORDER_BEING_PREPARED schedules another
        // payment timer without cancelling earlier ones.
        when (currentStep) {
            DineInStep.HEAD_TO_RESTAURANT -> {
                addGeoFenceAroundRestaurant()
            }
            DineInStep.ORDER_BEING_PREPARED -> {
                setTimerForPayment()
            }
            else -> {}
        }
    }

    /**
     * postValue can be called from any thread, but values posted before the main thread runs are
     * merged, so the UI may see only the last step.
     */
    private fun postCurrentStepToUi() {
        _dineInStepLiveData.postValue(currentStep)
    }

    private fun setTimerForPayment() {
        // Minutes to milliseconds in Int arithmetic, then widened: 5 gives 5 × 60 × 1000 = 300000
        // ms. A missing time gives 0, so payment activates on the next looper pass.
        val paymentMillis = (dineInOrderDetails?.paymentActivationTime ?: 0) * 60 * 1000
        timerHandler.postDelayed({
            activatePayment()
        }, paymentMillis.toLong())
    }

    /**
     * The result is ignored and errors go to an empty handler. The disposable is not kept, so
     * onCleared does not cancel this call.
     */
    private fun updateOrderFlowStatusToServer(orderFlowStatus:String) {
        val updateMobileOrderFlowStatusRequestBody =
            UpdateMobileOrderFlowStatusRequestBody(orderFlowStatus)
        val ignoreSubscriptions: (Disposable) -> Unit = { }
        dineInApiInteractor.updateDineInOrderFlowStatus(dineInOrderId, updateMobileOrderFlowStatusRequestBody)
            .doOnSubscribe(ignoreSubscriptions)
            .subscribe({}, ::onOrderFlowStatusError)
    }

    private fun onOrderFlowStatusError(e: Throwable) { }

    companion object {
        /**
         * Only OnErrorNotImplementedException is printed; every other error reaching the global
         * handler is dropped silently.
         */
        private fun onRxErrorNotImplemented(e: Throwable) {
            if (e is OnErrorNotImplementedException) {
                e.printStackTrace()
            }
        }
    }
}
