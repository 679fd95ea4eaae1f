/*
 * Wraps a numeric status code, a message and a typed payload, and the fields are public, so any
 * caller can change them.
 */
package app.api.response;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {

    public int code;
    public String message;
    public T data;
    
    /**
     * Success means the code is exactly 200, so other 2xx codes such as 201 count as failure.
     */
    public boolean isSuccessful() {
        return code ==200;
    }

    @Override
    public String toString() {
        return g.a_2.a(new byte[]{}, "") +
                code + g.a_2.a(new byte[]{}, "") +
                message + "" + g.a_2.a(new byte[]{}, "") +
                data + "";
    }
}
