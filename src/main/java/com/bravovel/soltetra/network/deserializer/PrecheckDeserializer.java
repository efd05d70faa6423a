/*
 * Turns a precheck JSON response into a PrecheckResponse that holds the selectable employee
 * profiles. Along the way it stores the free-question count, the select-astrologer flag and the
 * per-question product in SharedPreferences. deserialize unwraps the inner object, writes those
 * settings, then maps each entry of the profile array through getPublicEmployeeProfileFromObject.
 * parsePerQuestionProduct hands the product lookup to DeserializerUtil.
 */
package com.bravovel.soltetra.network.deserializer;

import com.bravovel.soltetra.network.pojos.PrecheckResponse;
import com.bravovel.soltetra.network.pojos.PublicEmployeeProfile;
import com.bravovel.soltetra.network.util.GsonUtil;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Deserialize precheck response
 */
public class PrecheckDeserializer implements JsonDeserializer<PrecheckResponse> {

	@Override
	public PrecheckResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// The actual fields sit inside one wrapper object that is named after the response type.
		JsonObject jsonObject = json.getAsJsonObject().getAsJsonObject("yod.PrecheckResponse");
		int countOfFreeQuestions = GsonUtil.optInt(jsonObject, "numberOfFreeQuestions");
		boolean isSelectAstrologer = GsonUtil.optBoolean(jsonObject, "selectAstrologer");

		// The preferences are written before any profile is parsed, so they stay saved even if a
		// later profile entry fails to parse.
		SharedPreferencesUtil.setCountOfFreeQuestions(countOfFreeQuestions);
		SharedPreferencesUtil.setSelectAstrologer(isSelectAstrologer);
		parsePerQuestionProduct(jsonObject);

		JsonElement profileElem = jsonObject.get("profilesForSelection");
		ArrayList<PublicEmployeeProfile> publicEmployeeProfiles = new ArrayList<>();
		if (profileElem != null && !profileElem.isJsonNull()) {
			// Only an array is read; a single object or any other value leaves the list empty.
			if (profileElem.isJsonArray()) {
				JsonArray profileArr = profileElem.getAsJsonArray();
				if (!profileArr.isJsonNull()) {
					for (int i = 0; i < profileArr.size(); i++) {
						// Every entry must be a JSON object, otherwise getAsJsonObject throws.
						JsonObject object = profileArr.get(i).getAsJsonObject();
						PublicEmployeeProfile publicEmployeeProfile = getPublicEmployeeProfileFromObject(object);
						publicEmployeeProfiles.add(publicEmployeeProfile);
					}
				}
			}
		}
		return new PrecheckResponse(publicEmployeeProfiles);
	}

	private static PublicEmployeeProfile getPublicEmployeeProfileFromObject(JsonObject object) {
		// Keys that start with @ hold the profile's attributes, while the $ key holds its
		// description text.
		String deleteDate = GsonUtil.optString(object, "@deleteDate");
		String description = GsonUtil.optString(object, "$");
		String id = GsonUtil.optString(object, "@id");
		String name = GsonUtil.optString(object, "@name");
		String midname = GsonUtil.optString(object, "@midname");
		String surname = GsonUtil.optString(object, "@surname");
		String photoId = GsonUtil.optString(object, "@photoId");
		boolean profileForSelection = GsonUtil.optBoolean(object,
				"@profileForSelection");
		String profileType = GsonUtil.optString(object, "@profileType");
		String rank = GsonUtil.optString(object, "@rank");
		String status = GsonUtil.optString(object, "@status");
		Date deleteDateD = null;
		if (!deleteDate.isEmpty()) {
			deleteDateD = DateTime.parse(deleteDate).toDate();
		}
		long idL = 0;
		if (id != null) {
			// Long.valueOf throws NumberFormatException on non-numeric text such as "12a", and
			// that ends the whole deserialization.
			idL = Long.valueOf(id);
		}
		long photoIdl = 0;
		if (photoId != null) {
			photoIdl = Long.valueOf(photoId);
		}
		float rankF = 0.0f;
		if (rank != null) {
			rankF = Float.valueOf(rank);
		}
		return new PublicEmployeeProfile(deleteDateD, description, idL, midname, name, photoIdl, profileForSelection, PublicEmployeeProfile.ProfileType.of(
				profileType), rankF, PublicEmployeeProfile.ProfileStatus.of(status), surname);
	}

	private void parsePerQuestionProduct(JsonObject messagesJson) {
		String question1Question = DeserializerUtil.parsePerQuestionProduct(messagesJson);
		// A null product leaves any product stored earlier unchanged.
		if (question1Question != null) {
			SharedPreferencesUtil.setProduct(question1Question);
		}
	}

}
