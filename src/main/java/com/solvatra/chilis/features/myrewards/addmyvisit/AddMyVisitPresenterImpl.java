/*
 * Declares a class with no fields, methods or supertypes.
 */
package com.solvatra.chilis.features.myrewards.addmyvisit;

public class AddMyVisitPresenterImpl {
}
