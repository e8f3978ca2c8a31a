/*
 * Abstract presenter base that keeps its attached view in a public field.
 */
package com.solvatra.chilis.features.base;

import com.solvatra.chilis.mvp.Presenter;
import com.solvatra.chilis.mvp.View;

public abstract class BasePresenter<V extends View> implements Presenter<V> {

    public V view;

}
