/*
 * Contract requiring every view to provide an initializePresenter method.
 */
package com.solvatra.chilis.mvp;

public interface View {

  void initializePresenter();

}
