/*
 * Generic reply holder that every reply class subclasses with its own DataBean as T. Callers can
 * then read getSuccess(), getMeta().getCode() and getData() the same way for every call. The
 * nested MetaBean carries the status code and message.
 */
package com.braranor.supplier.cn.httputil.http;

/**
 * The envelope of every reply: success, meta {code, message} and data.
 */
public class BaseModel<T> {

    /**
     * A primitive, so it reads false until setSuccess is called.
     */
    private boolean success;
    private MetaBean meta;
    private T data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer BaseModel; code reads 0 until set.
     */
    public static class MetaBean {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
