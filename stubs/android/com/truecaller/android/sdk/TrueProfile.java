// Stand-in for the Truecaller SDK (not served by any registry here): the shared profile.
package com.truecaller.android.sdk;

public class TrueProfile {
  public String firstName;
  public String lastName;
  public String phoneNumber;
  public String countryCode;
  public String email;
  public String payload;
  public String signature;
}
