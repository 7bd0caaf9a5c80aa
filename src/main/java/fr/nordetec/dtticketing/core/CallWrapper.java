package fr.nordetec.dtticketing.core;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the call private, so callers can only ask isExecuted and never reach the call itself.
 */
public final class CallWrapper {
  private final Call<?> call;
  
  public CallWrapper(Call<?> call) {
    Intrinsics.checkNotNullParameter(call, "call");
    this.call = call;
  }
  
  public final boolean isExecuted() {
    return this.call.isExecuted();
  }
}
