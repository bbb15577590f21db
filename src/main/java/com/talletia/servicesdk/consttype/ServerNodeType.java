/*
 * Names the two server node kinds, POP as 0 and USS as 1, each with an integer code. Besides the
 * usual getters and toList, it maps a code back to its constant through valueOf(int).
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum ServerNodeType {
    TYPE_SERVERNODE_POP(0), TYPE_SERVERNODE_USS(1);

    private final int m_iValue;

    private ServerNodeType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    public String getStrValue() {
        return String.valueOf(m_iValue);
    }

    public static List<ServerNodeType> toList() {
        ServerNodeType[] allServerNodeType = values();
        List<ServerNodeType> listValues = new ArrayList<ServerNodeType>();

        for (ServerNodeType eServerNodeType : allServerNodeType) {
            listValues.add(eServerNodeType);
        }
        return listValues;
    }

    /**
     * Scans values() for a matching code and returns null for an unknown code instead of throwing,
     * e.g. valueOf(1) gives TYPE_SERVERNODE_USS and valueOf(2) gives null. This overloads, and
     * does not replace, the built-in valueOf(String), which looks up by constant name.
     */
    public static ServerNodeType valueOf(int iValue) {
        ServerNodeType[] allServerNodeType = values();

        for (ServerNodeType eServerNodeType : allServerNodeType) {
            if (eServerNodeType.m_iValue == iValue) {
                return eServerNodeType;
            }
        }
        return null;
    }

}
