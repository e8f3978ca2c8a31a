/*
 * Empty class that holds only the data binding BindingBuildInfo annotation.
 */
package com.solvatra.chilis;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
