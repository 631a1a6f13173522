/*
 * Turns the OCR service's JSON text into an IDCardResult or throws OCRError. An answer carrying
 * error_code becomes an OCRError with that code, message and log id. Otherwise the log id and raw
 * text are kept, and the side is chosen from the keys in words_result.
 */
package com.evraria.module_main.idcard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses an ID card OCR response into a result holding either front or back fields.
 */
public class IDCardResultParser implements Parser<IDCardResult> {

    public IDCardResult parse(String response) throws OCRError {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("error_code")) {
                OCRError error = new OCRError(jsonObject.optInt("error_code"), jsonObject.optString("error_msg"));
                error.setLogId(jsonObject.optLong("log_id"));
                throw error;
            }
            IDCardResult result = new IDCardResult();
            result.setLogId(jsonObject.optLong("log_id"));
            result.setJsonRes(response);
            JSONObject words = jsonObject.optJSONObject("words_result");
            if (words != null) {
                // Front wins when its name or ID number key is present, and back is tried only
                // otherwise, through its issuing-authority or expiry key. With neither, the side
                // and every field stay null.
                if (words.has("姓名") || words.has("公民身份号码")) {
                    result.setIdCardSide("front");
                    result.setName(map(words.optJSONObject("姓名")));
                    result.setGender(map(words.optJSONObject("性别")));
                    result.setEthnic(map(words.optJSONObject("民族")));
                    result.setBirthday(map(words.optJSONObject("出生")));
                    result.setAddress(map(words.optJSONObject("住址")));
                    result.setIdNumber(map(words.optJSONObject("公民身份号码")));
                } else if (words.has("签发机关") || words.has("失效日期")) {
                    result.setIdCardSide("back");
                    result.setIssueAuthority(map(words.optJSONObject("签发机关")));
                    result.setSignDate(map(words.optJSONObject("签发日期")));
                    result.setExpiryDate(map(words.optJSONObject("失效日期")));
                }
            }
            return result;
        } catch (JSONException e) {
            // Text that is not a JSON object ends up here as OCRError 283505 with the raw answer
            // in the message. The OCRError thrown above is not a JSONException, so it passes
            // through unchanged.
            throw new OCRError(283505, "Server illegal response " + response, e);
        }
    }

    /**
     * A missing or non-object field gives null rather than an empty Word. An object without
     * "words" gives a Word holding an empty string, since optString falls back to that.
     */
    private Word map(JSONObject obj) {
        Word word = null;
        if (obj != null) {
            word = new Word();
            word.setWords(obj.optString("words"));
        }
        return word;
    }
}
