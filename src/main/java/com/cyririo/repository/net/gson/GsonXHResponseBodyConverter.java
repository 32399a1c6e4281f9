/*
 * Converts a Retrofit response body into a Result subtype in two passes over the same text. The
 * body is read once as a string and parsed into ResultStatus to decide success. Only on success is
 * the text parsed again through the type adapter. In both outcomes the raw JSON is attached to the
 * returned object and the body is closed.
 */
package com.cyririo.repository.net.gson;

import com.cyririo.repository.net.Result;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonXHResponseBodyConverter<T extends Result> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    /**
     * Package-private, so only code in this package can create the converter.
     */
    GsonXHResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so every later step works from jsonString, not from value.
        String jsonString = value.string();
        ResultStatus resultStatus = gson.fromJson(jsonString, ResultStatus.class);
        if (resultStatus.isSuccessful()) {
            MediaType mediaType = value.contentType();
            // Uses the Content-Type charset when one is declared and UTF-8 otherwise. The string
            // is re-encoded with that same charset, so the reader decodes it back unchanged.
            Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;

            ByteArrayInputStream inputStream = new ByteArrayInputStream(jsonString.getBytes(charset));
            InputStreamReader reader = new InputStreamReader(inputStream, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);

            try {
                // The finally block closes the body even if the adapter throws on malformed JSON.
                T result = adapter.read(jsonReader);
                ((Result)result).setRaw(jsonString);
                return result;
            } finally {
                value.close();
            }
        } else {
            // Unsuccessful responses are not parsed; they carry only the status and the raw body
            value.close();
            // On failure the returned object is a plain Result built from the status and raw text,
            // not an instance of the requested subtype.
            return ((T)new Result(resultStatus, jsonString));
        }
    }
}
