// Stand-in for the host's constants: the kind of value a program asks the operator for, by the controller's code.
package com.ur.view.constants.comm;

public enum RequestValueType {
    BOOLEAN(0), INTEGER(1), FLOAT(2), STRING(3), POPUP(8);

    private final int code;

    RequestValueType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static RequestValueType of(int code) {
        for (RequestValueType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown value request type " + code);
    }
}
