/*
 * Drives the curbside rating card between its view and its model. A rating of 3 or lower asks the
 * view for the low-rating dialog. Higher ratings go straight to submitCurbsideFeedback, which
 * subscribes to the model's Completable and reports the outcome by posting bus events instead of
 * returning anything. attachView must run before setModel, and setModel before any rating, because
 * both the view and the model are used without null checks.
 */
package com.solvatra.chilis.features.home.widgets.curbside_rating;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.event.RateDialogEvent;
import com.solvatra.chilis.event.curbside.CurbsideFeedbackConfirmationEvent;
import com.solvatra.chilis.event.curbside.CurbsideFeedbackErrorEvent;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.transport.ApiErrorHandler;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CurbsideRatingCardPresenterImpl implements CurbsideRatingCardPresenter, Dependency {

    /**
     * Inclusive upper bound of a low rating: a rating of 3 opens the dialog, and 4 submits
     * directly.
     */
    private static final int RATING_GET_FEEDBACK_THRESHOLD = 3;

    private CurbsideRatingCardModel model;
    private CurbsideRatingCardView view;
    private ErrorUtils errorUtils;

    public CurbsideRatingCardPresenterImpl() {
        injectDependencies();
    }

    @Override
    public void injectDependencies() {
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
    }

    @Override
    public void onRatingSelected(int rating) {
        if(rating <= RATING_GET_FEEDBACK_THRESHOLD){
            view.showLowRatingDialog(model.getPhone(), model.getOrderId(), rating);
        }
        else{
            // A high rating is submitted with no comment and with the confirmation event
            // requested.
            submitCurbsideFeedback(rating, null, true);
        }
    }

    @Override
    public void setModel(CurbsideRatingCardModel model) {
        // The view is reset to an empty, editable bar before the new model is stored, so a reused
        // card does not keep an earlier rating.
        view.reset();
        this.model = model;
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitCurbsideFeedback(int rating, @Nullable String comment, boolean showConfirmation) {

        // The Disposable returned by subscribe is not kept, so nothing here cancels the request.
        model.submitCurbsideFeedback(rating, comment)
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On success the feedback is recorded and the bar is locked, so the same
                        // order can't be rated again from this card.
                        model.setCurbsideFeedbackGiven();
                        view.setRatingBarReadOnly(true);
                        // If the app feedback dialog hasn't been shown yet, a RateDialogEvent
                        // carries the confirmation event along, even when showConfirmation is
                        // false. Otherwise the confirmation is posted only when it was requested.
                        if(!model.wasAppFeedbackDialogShown()){
                            final RateDialogEvent rateDialogEvent = new RateDialogEvent(false);
                            rateDialogEvent.setEventIfNotShown(new CurbsideFeedbackConfirmationEvent());
                            BusProvider.post(rateDialogEvent);
                        }
                        else if(showConfirmation) {
                            BusProvider.post(new CurbsideFeedbackConfirmationEvent());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Any failure while handling the error falls back to the generic error message
                        try{
                            // handleHttpErrors passes API errors to the handler below, where the
                            // error code picks the outcome.
                            errorUtils.handleHttpErrors(throwable, new ApiErrorHandler() {
                                @Override
                                public void handle(@NonNull ApiError apiError) throws Exception {
                                    switch (apiError.getCode()){
                                        case "CUR-00052":
                                            BusProvider.post(new CurbsideFeedbackErrorEvent("Please rate your curbside experience from select 1-5 stars "));
                                            break;
                                        case "CUR-00057":
                                            // This code clears the stored feedback and posts the
                                            // same confirmation event a success would.
                                            model.clearCurbsideFeedback();
                                            BusProvider.post(new CurbsideFeedbackConfirmationEvent());
                                            break;
                                        default:
                                            BusProvider.post(new CurbsideFeedbackErrorEvent("We're sorry, but we were unable to submit your feedback at this time. Please try again soon."));
                                    }

                                }
                            });
                        }
                        catch (Throwable t){
                            BusProvider.post(new CurbsideFeedbackErrorEvent("We're sorry, but we were unable to submit your feedback at this time. Please try again soon."));
                        }

                    }
                });

    }

    @Override
    public void attachView(CurbsideRatingCardView view) {
        this.view = view;
    }
}
