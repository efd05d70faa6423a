/*
 * Turns a GsonWrapper into a one-key JSON object that holds the serialized inner request under the
 * wrapper's name, so a wrapper named n gives {"n": {...}}. The result is logged before it is
 * returned.
 */
package com.bravovel.soltetra.network.serializer;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.util.SLog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CommonSerializer implements JsonSerializer<GsonWrapper> {

    @Override
    public JsonElement serialize(GsonWrapper wrapper, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        // Serializing through the context keeps the adapters registered on this Gson in effect for
        // the inner object.
        JsonElement jsonElement = context.serialize(wrapper.getInnerRequestDto());
        jsonObject.add(wrapper.getWrappedJsonName(), jsonElement);
        SLog.d("ARCH","SENDED JSON\n"+jsonObject.toString());
        return jsonObject;
    }
}
