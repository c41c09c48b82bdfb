/*
 * A LinkedList capped at maxSize that drops the oldest elements from the head when add would go
 * past the cap.
 */
package com.elvevan.android.push_lite.utils;

import java.util.LinkedList;

public class SizedLinkedList<T> extends LinkedList<T> {
    public final int maxSize;

    public SizedLinkedList(int maxSize){
        this.maxSize = maxSize;
    }


    @Override
    public boolean add(T e) {
        // With maxSize 3 holding [a,b,c], add(d) removes a and leaves [b,c,d].
        while (this.size() >= maxSize){
            remove(0);
        }
        return super.add(e);
    }
}
