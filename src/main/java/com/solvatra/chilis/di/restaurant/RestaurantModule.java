/*
 * Declares no providers itself; its include method hands back a new RestaurantSearchModule, whose
 * providers answer the restaurant requests.
 */
package com.solvatra.chilis.di.restaurant;

import com.wokdsem.kinject.annotations.Includes;
import com.wokdsem.kinject.annotations.Module;

@Module(completed = true)
public class RestaurantModule {

    @Includes
    public RestaurantSearchModule includeRestaurantSearchModule() {
        return new RestaurantSearchModule();
    }
}
