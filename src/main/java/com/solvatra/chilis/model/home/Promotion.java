/*
 * Holds one promotion's display content: text, image references and a call-to-action text and
 * link. Gson fills it from JSON through the @SerializedName keys. Android can pass it between
 * components with Parcel, and Java serialization can also carry it. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel keeps no field
 * names.
 */
package com.solvatra.chilis.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Two separate transport paths exist. Parcelable uses the hand-written field order below, and
 * Serializable uses the JVM's default field-by-field form.
 */
public class Promotion implements Parcelable, Serializable {
  @SerializedName("appImgUrl")
  private String appImgUrl;

  @SerializedName("callToActionText")
  private String callToActionText;

  @SerializedName("callToActionUrl")
  private String callToActionUrl;

  /**
   * A primitive flag, so it stays false when the JSON has no "defaultContent" key.
   */
  @SerializedName("defaultContent")
  private boolean defaultContent;

  @SerializedName("fullImgUrl")
  private String fullImgUrl;

  @SerializedName("header")
  private String header;

  @SerializedName("name")
  private String name;

  @SerializedName("postheader")
  private String postheader;

  @SerializedName("preheader")
  private String preheader;

  @SerializedName("smallImgBase64")
  private String smallImgBase64;

  /**
   * An explicit no-argument constructor is needed because the Parcel constructor below stops Java
   * from generating one. Every field starts as null or false.
   */
  public Promotion() {

  }

  public String getAppImgUrl() {
    return appImgUrl;
  }

  public String getCallToActionText() {
    return callToActionText;
  }

  public String getCallToActionUrl() {
    return callToActionUrl;
  }

  public String getFullImgUrl() {
    return fullImgUrl;
  }

  public String getHeader() {
    return header;
  }

  public String getName() {
    return name;
  }

  public String getPostheader() {
    return postheader;
  }

  public String getPreheader() {
    return preheader;
  }

  public String getSmallImgBase64() {
    return smallImgBase64;
  }

  public boolean isDefaultContent() {
    return defaultContent;
  }

  public void setAppImgUrl(String appImgUrl) {
    this.appImgUrl = appImgUrl;
  }

  public void setCallToActionText(String callToActionText) {
    this.callToActionText = callToActionText;
  }

  public void setCallToActionUrl(String callToActionUrl) {
    this.callToActionUrl = callToActionUrl;
  }

  public void setDefaultContent(boolean defaultContent) {
    this.defaultContent = defaultContent;
  }

  public void setFullImgUrl(String fullImgUrl) {
    this.fullImgUrl = fullImgUrl;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPostheader(String postheader) {
    this.postheader = postheader;
  }

  public void setPreheader(String preheader) {
    this.preheader = preheader;
  }

  public void setSmallImgBase64(String smallImgBase64) {
    this.smallImgBase64 = smallImgBase64;
  }

  // <editor-fold desc="Parcelable">
  @Override
  public int describeContents() {
    // Returns 0 because the parcel holds only strings and one byte, with no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This write order is not the declaration order and must match the reads in Promotion(Parcel)
    // one for one. Inserting or moving a write without the matching read shifts every later field.
    dest.writeString(name);
    // The boolean travels as one byte, 1 for true and 0 for false, and is decoded by the check
    // against 1 in the Parcel constructor.
    dest.writeByte((byte) (defaultContent ? 1 : 0));
    dest.writeString(preheader);
    dest.writeString(header);
    dest.writeString(postheader);
    dest.writeString(smallImgBase64);
    dest.writeString(fullImgUrl);
    dest.writeString(callToActionText);
    dest.writeString(callToActionUrl);
    dest.writeString(appImgUrl);
  }

  /**
   * Android uses this CREATOR to rebuild instances and typed arrays when unparceling.
   */
  public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
    @Override
    public Promotion createFromParcel(Parcel in) {
      return new Promotion(in);
    }

    @Override
    public Promotion[] newArray(int size) {
      // The returned array holds only nulls, and Android fills it afterwards.
      return new Promotion[size];
    }
  };

  /**
   * Reads fields back in exactly the order that writeToParcel wrote them.
   */
  public Promotion(Parcel in) {
    name = in.readString();
    // Any byte other than 1 reads as false.
    defaultContent = in.readByte() == 1;
    preheader = in.readString();
    header = in.readString();
    postheader = in.readString();
    smallImgBase64 = in.readString();
    fullImgUrl = in.readString();
    callToActionText = in.readString();
    callToActionUrl = in.readString();
    appImgUrl = in.readString();
  }

  // </editor-fold>
}
