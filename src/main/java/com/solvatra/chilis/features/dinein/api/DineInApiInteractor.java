/*
 * Order operations the dine-in code calls, matching DineInApi one to one but without Retrofit
 * annotations. Callers depend on this interface, not on Retrofit.
 */
package com.solvatra.chilis.features.dinein.api;

import com.solvatra.chilis.model.order.DineInOrder;
import com.solvatra.chilis.model.order.DineInOrderDetails;
import com.solvatra.chilis.service.api.gsapi.TableAssociationRequestBody;
import com.solvatra.chilis.service.api.gsapi.UpdateDeviceIdRequestBody;
import com.solvatra.chilis.service.api.gsapi.UpdateMobileOrderFlowStatusRequestBody;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface DineInApiInteractor {

    Maybe<DineInOrderDetails> getDineInOrderDetails(String order_id);

    Maybe<DineInOrder> associateTableToDineInOrder(String order_id, TableAssociationRequestBody tableAssociationRequestBody);

    Completable updateDeviceId(String order_id, UpdateDeviceIdRequestBody updateDeviceIdRequestBody);

    Completable updateDineInOrderFlowStatus(String order_id, UpdateMobileOrderFlowStatusRequestBody updateMobileOrderFlowStatusRequestBody);

}
