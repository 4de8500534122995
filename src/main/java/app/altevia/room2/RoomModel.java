/*
 * Empty model implementing IModel, adding no state or behaviour.
 */
package app.altevia.room2;

import com.fanyiran.utils.base.mvp.base.IModel;

public final class RoomModel implements IModel {
}
