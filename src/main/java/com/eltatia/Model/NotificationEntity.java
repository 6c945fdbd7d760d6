/*
 * Holds two string values, Counting and CountingFOR, read and written only through plain getters
 * and setters.
 */
package com.eltatia.Model;

public class NotificationEntity
{
  private String Counting;
  private String CountingFOR;

  public String getCountingFOR()
  {
    return CountingFOR;
  }

  public void setCountingFOR(String countingFOR)
  {
    CountingFOR = countingFOR;
  }

  public String getCounting()
  {
    return Counting;
  }

  public void setCounting(String counting)
  {
    Counting = counting;
  }
}
