/*
 * Copies a String-keyed map into an Android Bundle, choosing the put method by each value's
 * runtime type. Double, Float, Long, Short, Integer, String and Boolean values are stored as they
 * are, and BigDecimal is stored as a float. Values of any other type, including null, nested maps
 * and lists, are skipped without error. A null map gives an empty Bundle.
 */
package com.qx.base.utils;

import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

public class DataTransfer {
    public static Bundle mapToBundle(Map<String,Object> paramJsonObj){
        Bundle bundle = new Bundle();
        // Callers always get a Bundle, never null.
        if(paramJsonObj == null){
            return bundle;
        }else{
            Iterator iterator = paramJsonObj.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String,Object> params = (Map.Entry)iterator.next();
                String key = params.getKey();
                Object value = params.getValue();
                // Only the listed boxed types are copied; any other value falls through every
                // branch and its key is left out of the Bundle.
                if(value instanceof java.lang.Double){
                    bundle.putDouble(key,(Double) value);
                }else if(value instanceof Float){
                    bundle.putFloat(key,(Float) value);
                }else if(value instanceof java.lang.Long){
                    bundle.putLong(key,(Long) value);
                }else if(value instanceof java.lang.Short){
                    bundle.putShort(key,(Short) value);
                }else if(value instanceof java.lang.Integer){
                    bundle.putInt(key,(Integer) value);
                }else if (value instanceof String){
                    bundle.putString(key,(String) value);
                }else if (value instanceof Boolean){
                    bundle.putBoolean(key,(Boolean) value);
                }else if (value instanceof BigDecimal){
                    // The BigDecimal is narrowed to float, which keeps about seven significant
                    // digits: 123456789.123 is stored as roughly 1.2345679E8.
                    BigDecimal objD =(BigDecimal) value;
                    float objF = objD.floatValue();
                    bundle.putFloat(key,objF);
                }
            }
        }
        return bundle;
    }
}
