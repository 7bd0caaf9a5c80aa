/*
 * Defines the contract for asynchronous results: implementations supply a Context, then get
 * onFailure with a message that may be null, or onSuccess with the typed result.
 */
package fr.nordetec.dtticketing.core;

import android.content.Context;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ApiCallback<T> {
  public abstract Context getContext();
  
  public abstract void onFailure(String message);
  
  public abstract void onSuccess(T result) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
