/*
 * Turns the JSON text of a vehicle licence recognition response into a VehicleLicenseResult. When
 * the response has an error_code field, parse throws an OCRError that carries that code, error_msg
 * and log_id. Otherwise it stores log_id and the raw text, then uses the keys present in
 * words_result to decide which side of the licence was read. map converts each entry into a Word
 * that holds only its words string. Malformed JSON becomes an OCRError with a fixed code.
 */
package com.evraria.module_main.idcard;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleLicenseParse implements Parser<VehicleLicenseResult> {
    public VehicleLicenseParse() {
    }

    public VehicleLicenseResult parse(String response) throws OCRError {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The presence of error_code decides failure, not its value, so a code of 0 still
            // throws.
            if (jsonObject.has("error_code")) {
                OCRError error = new OCRError(jsonObject.optInt("error_code"), jsonObject.optString("error_msg"));
                error.setLogId(jsonObject.optLong("log_id"));
                throw error;
            } else {
                VehicleLicenseResult result = new VehicleLicenseResult();
                result.setLogId(jsonObject.optLong("log_id"));
                // Keeps the unmodified response, so fields not mapped below can still be read from
                // it.
                result.setJsonRes(response);
                JSONObject words_result = jsonObject.optJSONObject("words_result");
                // Without a words_result object, the result carries only logId and jsonRes, and
                // its side stays null.
                if (words_result != null) {
                    // Any one of three keys marks the front; this test runs first, so a response
                    // holding both front and back keys is treated as front.
                    if (words_result.has("车辆识别代号") || words_result.has("发证单位") || words_result.has("车辆类型")) {
                        result.setVehicleLicenseSide("front");
                        result.setVehicleIdentificationNumber(this.map(words_result.optJSONObject("车辆识别代号")));
                        result.setAddress(this.map(words_result.optJSONObject("住址")));
                        result.setDateIssue(this.map(words_result.optJSONObject("发证日期")));
                        result.setIssueUnit(this.map(words_result.optJSONObject("发证单位")));
                        result.setBrandModel(this.map(words_result.optJSONObject("品牌型号")));
                        result.setVehicleType(this.map(words_result.optJSONObject("车辆类型")));
                        result.setOwner(this.map(words_result.optJSONObject("所有人")));
                        result.setFunction(this.map(words_result.optJSONObject("使用性质")));
                        result.setEngineNumber(this.map(words_result.optJSONObject("发动机号码")));
                        result.setPlateNumber(this.map(words_result.optJSONObject("号牌号码")));
                        result.setRegistrationDate(this.map(words_result.optJSONObject("注册日期")));
                    } else if (words_result.has("证芯编号") || words_result.has("检验记录")) {
                        result.setVehicleLicenseSide("back");
                        result.setInspectionRecord(this.map(words_result.optJSONObject("检验记录")));
                        result.setRatifiedLoadCapacity(this.map(words_result.optJSONObject("核定载质量")));
                        result.setCurbWeight(this.map(words_result.optJSONObject("整备质量")));
                        result.setGabarite(this.map(words_result.optJSONObject("外廓尺寸")));
                        result.setApprovedPassengersCapacity(this.map(words_result.optJSONObject("核定载人数")));
                        result.setTotalMass(this.map(words_result.optJSONObject("总质量")));
                        result.setFuelType(this.map(words_result.optJSONObject("燃油类型")));
                        result.setTractionMass(this.map(words_result.optJSONObject("准牵引总质量")));
                        result.setDescr(this.map(words_result.optJSONObject("备注")));
                        result.setFileNumber(this.map(words_result.optJSONObject("档案编号")));
                        // The plate entry read from the back goes into secondPlateNumber, leaving
                        // plateNumber to the front branch.
                        result.setSecondPlateNumber(this.map(words_result.optJSONObject("号牌号码")));
                        result.setCoreNumber(this.map(words_result.optJSONObject("证芯编号")));
                    }
                }

                return result;
            }
        } catch (JSONException e) {
            // Any JSONException, such as a non-object response, is rethrown as an OCRError with
            // code 283505 and the full response text in its message.
            throw new OCRError(283505, "Server illegal response " + response, e);
        }
    }

    /**
     * Returns null for an absent entry, so setters receive null and not an empty Word; a present
     * entry without words gets an empty string from optString.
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
