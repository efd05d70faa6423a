/*
 * Turns a restore-account JSON response into a RestoreProfileResponse. As side effects it stores
 * results in SharedPreferences and in the application singleton. deserialize unwraps the inner
 * object and fills in the customer profile info through DeserializerUtil. It then reads the
 * messages, the last timestamp and the profile lists from the optional update object. The customer
 * flags, the free content and the customer id are stored afterwards, each only when its data is
 * present. getProfilesFromJsonByTag is public and static, so any code can use it on an object that
 * holds profiles under a tag.
 */
package com.bravovel.soltetra.network.deserializer;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.dto.AstrologDto;
import com.bravovel.soltetra.dto.MessageDto;
import com.bravovel.soltetra.network.pojos.RestoreProfileResponse;
import com.bravovel.soltetra.network.util.GsonUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Deserializer for restore account response.
 */
public class RestoreAccountDeserializer implements JsonDeserializer<RestoreProfileResponse> {

	@Override
	public RestoreProfileResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

		JsonObject jsonObject = json.getAsJsonObject().getAsJsonObject("yod.RestoreProfileResponse");
		RestoreProfileResponse restoreProfileResponse = new RestoreProfileResponse();
		DeserializerUtil.getCustomerProfileInfo(restoreProfileResponse, jsonObject);
		// A missing update becomes an empty object, so the readers below find no keys instead of
		// dereferencing null.
		JsonObject update = jsonObject.has("update") ? jsonObject.getAsJsonObject("update") : new JsonObject();

		getMessages(restoreProfileResponse, update);

		// Timestamp
		getTimestamp(restoreProfileResponse, update);

		// profiles
		getProfiles(restoreProfileResponse, update);

		// Saving customer profile flags in SharedPreferences
		if (restoreProfileResponse.getCustomerProfileInfo() != null) {
			// These four preferences are refreshed only when the response carries customer profile
			// info; otherwise the earlier values stay.
			SharedPreferencesUtil.setDailyHoroscopeEligible(restoreProfileResponse.getCustomerProfileInfo().isHoroscopeEligible());
			SharedPreferencesUtil.setLoveQuotesEligible(restoreProfileResponse.getCustomerProfileInfo().isQuoteEligible());
			SharedPreferencesUtil.setQuestionLength(restoreProfileResponse.getCustomerProfileInfo().getQuestionLength());
			SharedPreferencesUtil.setSelectAstrologer(restoreProfileResponse.getCustomerProfileInfo().isSelectAstrologer());
		}

		// Any exception while reading or saving the free content is logged and not rethrown, so
		// the response is still returned.
		try {
			if (update.get("freeContent") != null && update.get("freeContent").isJsonObject()) {
				JsonObject freeContentJson = update.getAsJsonObject("freeContent");
				DeserializerUtil.saveFreeContent(DeserializerUtil.getFreeContentFromJson(freeContentJson));
			}
		} catch (Exception e) {
			SLog.e("UD", e.toString());
		}
		if (restoreProfileResponse.getCustomerProfileInfo() != null) {
			// Written only after all the parsing above has finished without throwing.
			SharedPreferencesUtil.setCustomerId(restoreProfileResponse.getCustomerProfileInfo().getId());
		}
		return restoreProfileResponse;
	}

	private void getProfiles(RestoreProfileResponse restoreProfileResponse, JsonObject jsonObject) {
		// Gson's getAsJsonObject returns null when the update has no profiles key, and
		// getProfilesFromJsonByTag then returns empty lists.
		JsonObject profiles = jsonObject.getAsJsonObject("profiles");
		ArrayList<AstrologDto> astrologDtos = getProfilesFromJsonByTag(profiles, "astrologerProfile");
		ArrayList<AstrologDto> soltetraDtos = getProfilesFromJsonByTag(profiles, "user");
		// The application receives both the astrologer list and the user list, but the response
		// keeps only the astrologer list.
		SoltetraApplication.getInstance().setAstrologsList(astrologDtos, soltetraDtos);
		restoreProfileResponse.setAstrologs(astrologDtos);
	}

	/**
	 * Accepts a tag that holds either one object or an array of objects, and returns them as DTOs,
	 * each typed with the tag name. A null container, a missing or null tag, or a primitive value
	 * gives an empty list. For example, a single astrologerProfile object gives a list with one
	 * item.
	 */
	public static ArrayList<AstrologDto> getProfilesFromJsonByTag(JsonObject jsonObject, String typeName) {
		JsonElement profileElem;
		ArrayList<AstrologDto> astrologDtos = new ArrayList<>();
		if (jsonObject == null || jsonObject.isJsonNull()) {
			return astrologDtos;
		}

		profileElem = jsonObject.get(typeName);
		if (profileElem == null) {
			return astrologDtos;
		}
		if (profileElem.isJsonNull()) {
			return astrologDtos;
		}
		if (profileElem.isJsonObject()) {
			JsonObject astrologObject = profileElem.getAsJsonObject();
			AstrologDto astrolog = getAstrologFromObject(astrologObject);
			astrolog.setType(typeName);
			astrologDtos.add(astrolog);
		} else if (profileElem.isJsonArray()) {
			JsonArray astrologsArr = profileElem.getAsJsonArray();
			if (!astrologsArr.isJsonNull()) {
				for (int i = 0; i < astrologsArr.size(); i++) {
					// Each array element must be an object, otherwise getAsJsonObject throws.
					JsonObject astrologObject = astrologsArr.get(i).getAsJsonObject();
					AstrologDto astrolog = getAstrologFromObject(astrologObject);
					astrolog.setType(typeName);
					astrologDtos.add(astrolog);
				}
			}
		}
		return astrologDtos;
	}

	private static AstrologDto getAstrologFromObject(JsonObject astrologObject) {
		AstrologDto astrolog = new AstrologDto();
		String id = GsonUtil.optString(astrologObject, "@id");
		// The photo id is read as an int, while the id stays a string.
		int photoId = GsonUtil.optInt(astrologObject, "@photoId");
		String surname = GsonUtil.optString(astrologObject, "@surname");
		String name = GsonUtil.optString(astrologObject, "@name");
		String description = GsonUtil.optString(astrologObject, "$");
		astrolog.setName(name);
		astrolog.setId(id);
		astrolog.setDescription(description);
		astrolog.setPhotoId(photoId);
		astrolog.setSurname(surname);
		return astrolog;
	}

	private void getTimestamp(RestoreProfileResponse restoreProfileResponse, JsonObject jsonObject) {
		// Taken as-is from lastTimestamp, without parsing.
		restoreProfileResponse.setTimestamp(GsonUtil.optString(jsonObject, "lastTimestamp"));
	}

	private void getMessages(RestoreProfileResponse restoreProfileResponse, JsonObject jsonObject) {
		ArrayList<MessageDto> messages = DeserializerUtil.getMessagesFromJson(jsonObject);
		// With no messages, setMessages is not called, so the response keeps whatever value it
		// started with.
		if (!messages.isEmpty()) {
			restoreProfileResponse.setMessages(messages);
		}
	}

}
