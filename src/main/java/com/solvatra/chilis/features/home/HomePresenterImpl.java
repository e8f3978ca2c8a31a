package com.solvatra.chilis.features.home;

import android.os.Bundle;

import com.solvatra.chilis.model.restaurant.Restaurant;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Presenter of the main screen. It picks the restaurant nearest to the user; the model stores the
 * choice and reports failures on the bus.
 */
public class HomePresenterImpl implements HomePresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private HomeModel model;

    private HomeView view;

    @Override
    public void attachView(HomeView view) {
        this.view = view;
    }

    @Override
    public void chooseNearestRestaurant() {
        // The model is built on first use, after the app injector exists.
        if (model == null) {
            model = new HomeModelImpl();
        }
        disposables.add(model.fetchNearestRestaurant().subscribe(new Consumer<List<Restaurant>>() {
            @Override
            public void accept(List<Restaurant> restaurants) throws Exception {
                // The model has already made the first restaurant the current one.
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The model has already posted the error for the user.
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }
}
