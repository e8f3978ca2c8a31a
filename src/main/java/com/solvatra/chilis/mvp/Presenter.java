package com.solvatra.chilis.mvp;

import android.os.Bundle;

/**
 * Abstract interface for a presenter that gives a view to present
 */
public interface Presenter<V extends View> {

  /**
   * Attaches a view to this presenter.
   *
   * @param view the view to attach
   */
  void attachView(V view);

  /**
   * Lifecycle callbacks mirrored from the hosting Activity. This is a separate nested interface,
   * so a presenter opts in by implementing it alongside Presenter.
   */
  interface WithLifecycle {

    /**
     * Notifies the presenter that the Activity containing it has been created.
     *
     * @param savedInstanceState state of Activity
     */
    void onCreate(final Bundle savedInstanceState);

    /**
     * Notifies the presenter that the Activity containing it has been started.
     */
    void onStart();

    /**
     * Notifies the presenter that the Activity that contains it has been resumed.
     */
    void onResume();

    /**
     * Lets the presenter save its state.
     *
     * @param outState state of Activity
     */
    void onSaveInstanceState(final Bundle outState);

    /**
     * Notifies the presenter that the Activity containing it has been paused.
     */
    void onPause();

    /**
     * Notifies the presenter that the Activity containing it has been stopped.
     */
    void onStop();

    /**
     * Notifies the presenter that the Activity containing it has been destroyed.
     */
    void onDestroy();

  }

}
