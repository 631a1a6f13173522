package com.evraria.module_main.idcard;

/**
 * Turns a raw OCR HTTP response into a typed result or throws OCRError.
 */
public interface Parser<T> {

    /**
     * 把HTTP请求后的String转换为对应类型实体
     * @param response json String
     * @return 实体对象
     * @throws OCRError ocr error
     */
    T parse(String response) throws OCRError;
}
