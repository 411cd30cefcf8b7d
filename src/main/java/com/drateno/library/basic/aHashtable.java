/*
 * Wraps a String-to-String java.util.Hashtable. getValue() returns null for a missing key, and a
 * null key or value throws NullPointerException.
 */
package com.drateno.library.basic;

import java.util.Hashtable;

public class aHashtable {
 Hashtable<String,String> _hash;
 
    public aHashtable(){
        _hash = new Hashtable<String,String>();
    }
    
    public void add(String key, String data){
        _hash.put(key, data);
    }
    
    public String getValue(String key){
        return _hash.get(key);
    }

    public int getCount(){
        return _hash.size();
    }

    public boolean containsKey(String key){
        return _hash.containsKey(key);
    }
}
