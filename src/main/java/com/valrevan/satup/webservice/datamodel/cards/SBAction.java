/*
 * Describes an action attached to a card: a type string plus many optional settings such as URLs,
 * workout and test ids, email fields, payment details, tracking events and nested quests, cards
 * and selection items. Gson fills most fields by SerializedName keys and the rest by field name.
 * Callers read through getters, and a few setters exist. The object crosses a Parcel via
 * SBActionCreator, where writeToParcel and the Parcel constructor walk one shared field order and
 * only the fields listed there travel.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valrevan.satup.webservice.datamodel.quota.IncentiveAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SBAction implements Parcelable {
    public static final Parcelable.Creator<SBAction> CREATOR = new SBActionCreator();

    /**
     * Gson reads this from the JSON key GAI; renaming the field leaves the key unchanged, but
     * editing the annotation changes what Gson reads.
     */
    @SerializedName("GAI")
    private String gaScreeenName;

    @SerializedName("paths")
    private String[] paths;

    @SerializedName("test_id")
    private String testId;

    @SerializedName("is_html")
    private boolean isHTML;

    @SerializedName("api_url")
    private String apiUrl;

    @SerializedName("share_text")
    private String shareText;

    @SerializedName("phone_type")
    private String phoneType;

    /**
     * Gson leaves an int at 0 when its key is absent, so a missing max_length cannot be told apart
     * from an explicit 0.
     */
    @SerializedName("max_length")
    private int maxLength;

    @SerializedName("workout_index")
    private int workoutIndex;

    @SerializedName("target_score")
    private int targetScore;

    @SerializedName("workout_id")
    private String workoutId;

    @SerializedName("workout_type")
    private String workoutType;

    @SerializedName("pick_phone")
    private boolean pickPhone;

    @SerializedName("tabs")
    private TabList tabList;

    /**
     * Read from short_version. It is not written to a Parcel, so a parceled copy reports false.
     */
    @SerializedName("short_version")
    private boolean shortPathToSubsriction;

    @SerializedName("api")
    private SBApi api;

    @SerializedName("rating_config")
    private ApiCallConfig apiCallConfig;

    @SerializedName("number")
    private String number;

    /**
     * type, url, disclaimer, title, subject and recipient have no annotation, so Gson matches them
     * to JSON keys with the same names.
     */
    private String type;

    private String url;

    private String disclaimer;

    private String title;

    private String subject;

    private String recipient;

    @SerializedName("tab")
    private String tab;

    private String body;

    private String word;

    /**
     * Separate from recipient and filled only from a JSON key spelled recepient; it has no setter
     * and is not parceled.
     */
    private String recepient;

    @SerializedName("video_id")
    private String videoId;

    @SerializedName("mixpanel_event")
    private MixPanelEvent mixpanelEvent;

    /**
     * Gson fills these arrays from JSON lists, and an absent key leaves them null; the Parcel path
     * keeps null as null.
     */
    private Quest[] quests;

    private Card[] cards;

    private String[] answers;

    private SelectionItem[] dates;

    private SelectionItem[] grades;

    /**
     * Starts as an empty list, and a JSON sections value replaces it. It is not parceled, so a
     * parceled copy gets a fresh empty list from this initializer.
     */
    private List<Section> sections = new ArrayList<>();

    private String text;

    private IncentiveAction inc;

    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives, such as a map, list, string or
     * number; callers must check its type before using it.
     */
    private Object selection;

    private Sixpack sixpack;

    /**
     * Values arrive from Gson as plain JSON types. Because the map is parceled with
     * writeSerializable, each value must be Serializable when it is written.
     */
    @SerializedName("parameters")
    private HashMap<String, Object> parameters;

    @SerializedName("base_url")
    private String requestBaseUrl;

    @SerializedName("call_type")
    private String requestMethod;

    @SerializedName("app_id")
    private String appID;

    @SerializedName("fabric")
    private String fabricEvent;

    @SerializedName("cta")
    private String cta;

    @SerializedName("source")
    private String source;

    @SerializedName("amount")
    private String amount;

    @SerializedName("charge")
    private int charge;

    @SerializedName("label")
    private String label;

    @SerializedName("purchase_type")
    private String purchaseType;

    @SerializedName("package")
    private Package paymentPackage;

    @SerializedName("cc")
    private String[] ccEmail;

    /**
     * The false default holds when JSON omits the key, because Gson builds the object through the
     * no-argument constructor. An explicit JSON null leaves it null.
     */
    @SerializedName("hide_top_border")
    private Boolean hideTopBorder = false;

    @SerializedName("text_button")
    private Boolean isTextButton = false;

    @SerializedName("session_date")
    private String sessionDate;

    @SerializedName("session_id")
    private String sessionID;

    @SerializedName("feedback_text")
    private String feedbackText;

    public SBAction() {}

    /**
     * Reads every value in the exact order writeToParcel wrote it; a shift in either method
     * misreads every later field. Field initializers still run first, so sections starts empty,
     * and the two boxed flags are then overwritten from the bytes.
     */
    SBAction(Parcel in) {
        this.type = in.readString();
        this.url = in.readString();
        // readParcelableArray returns a Parcelable[], which cannot be cast to Quest[].
        // Arrays.copyOf with Quest[].class builds a typed array of the same length, and a null
        // array stays null. For example, two written quests come back as a Parcelable[2] and are
        // copied into a Quest[2].
        Parcelable[] tempQuests = in.readParcelableArray(Quest.class.getClassLoader());
        this.quests = tempQuests == null ? null : Arrays.copyOf(tempQuests, tempQuests.length, Quest[].class);
        this.workoutId = in.readString();
        this.workoutType = in.readString();
        Parcelable[] tempCards = in.readParcelableArray(Card[].class.getClassLoader());
        this.cards = tempCards == null ? null : Arrays.copyOf(tempCards, tempCards.length, Card[].class);
        this.title = in.readString();
        this.videoId = in.readString();
        this.disclaimer = in.readString();
        this.testId = in.readString();
        // createStringArray pairs with writeStringArray and returns null when a null array was
        // written.
        this.answers = in.createStringArray();
        this.word = in.readString();
        this.subject = in.readString();
        this.recipient = in.readString();
        this.targetScore = in.readInt();
        // Dates and then grades are read in that order, each converted to SelectionItem[] the same
        // way as the quests.
        Parcelable[] tempDates = in.readParcelableArray(SelectionItem.class.getClassLoader());
        this.dates = tempDates == null ? null : Arrays.copyOf(tempDates, tempDates.length, SelectionItem[].class);
        Parcelable[] tempGrades = in.readParcelableArray(SelectionItem.class.getClassLoader());
        this.grades = tempGrades == null ? null : Arrays.copyOf(tempGrades, tempGrades.length, SelectionItem[].class);
        this.mixpanelEvent = in.readParcelable(MixPanelEvent.class.getClassLoader());
        this.gaScreeenName = in.readString();
        this.body = in.readString();
        // Boolean fields travel as a byte, and any nonzero value reads as true.
        this.isHTML = in.readByte() != 0;
        this.sixpack = in.readParcelable(Sixpack.class.getClassLoader());
        this.requestBaseUrl = in.readString();
        this.requestMethod = in.readString();
        // Unchecked cast: the map comes back as whatever writeSerializable stored, or null when
        // parameters was null.
        this.parameters = (HashMap<String, Object>) in.readSerializable();
        this.number = in.readString();
        this.tab = in.readString();
        this.maxLength = in.readInt();
        this.paths = in.createStringArray();
        this.appID = in.readString();
        this.fabricEvent = in.readString();
        this.cta = in.readString();
        this.source = in.readString();
        this.phoneType = in.readString();
        this.amount = in.readString();
        this.apiUrl = in.readString();
        this.charge = in.readInt();
        this.label = in.readString();
        this.purchaseType = in.readString();
        this.paymentPackage = in.readParcelable(Package.class.getClassLoader());
        this.workoutIndex = in.readInt();
        this.pickPhone = in.readByte() != 0;
        this.shareText = in.readString();
        this.ccEmail = in.createStringArray();
        this.apiCallConfig = in.readParcelable(ApiCallConfig.class.getClassLoader());
        // These land in boxed Booleans, so after a parcel they are never null; a null flag written
        // earlier reads back as false.
        this.hideTopBorder = in.readByte() != 0;
        this.isTextButton = in.readByte() != 0;
        this.sessionDate = in.readString();
        this.sessionID = in.readString();
        this.feedbackText = in.readString();
    }

    /**
     * Sets only the type. Every other field keeps its default, so sections is an empty list and
     * both boxed flags are false.
     */
    public SBAction(String type) {
        this.type = type;
    }

    /**
     * Sets type, subject and recipient and leaves the rest at defaults; it fills recipient, not
     * the separately keyed recepient field.
     */
    public SBAction(String type, String subject, String recipient) {
        this.type = type;
        this.subject = subject;
        this.recipient = recipient;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Quest[] getQuests() {
        return quests;
    }

    public String getWorkoutId() {
        return workoutId;
    }

    public String getWorkoutType() {
        return workoutType;
    }

    public Card[] getCards() {
        return cards;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getTestId() {
        return testId;
    }

    public String[] getAnswers() {
        return answers;
    }

    public String getWord() {
        return word;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTargetScore() {
        return targetScore;
    }

    public SelectionItem[] getDates() {
        return dates;
    }

    public SelectionItem[] getGrades() {
        return grades;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this action.
     */
    public List<Section> getSections() {
        return sections;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public IncentiveAction getInc() {
        return inc;
    }

    public void setInc(IncentiveAction inc) {
        this.inc = inc;
    }

    public Object getSelection() {
        return selection;
    }

    public boolean isShortPathToSubsriction() {
        return shortPathToSubsriction;
    }

    public String getRecepient() {
        return recepient;
    }

    public MixPanelEvent getMixpanelEvent() {
        return mixpanelEvent;
    }

    public String getGaScreeenName() {
        return gaScreeenName;
    }

    public String getBody() {
        return body;
    }

    public boolean isHTML() {
        return isHTML;
    }

    public Sixpack getSixpack() {
        return sixpack;
    }

    public String getRequestBaseUrl() {
        return requestBaseUrl;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public HashMap<String, Object> getParameters() {
        return this.parameters;
    }

    public void setQuests(Quest[] quests) {
        this.quests = quests;
    }

    public TabList getTabList() {
        return tabList;
    }

    public SBApi getApi() {
        return api;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTab() {
        return tab;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String[] getPaths() {
        return paths;
    }

    public String getAppID() {
        return appID;
    }

    public String getFabricEvent() {
        return fabricEvent;
    }

    public String getCta() {
        return cta;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getSource() {
        return source;
    }

    public String getAmount() {
        return amount;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getCharge() {
        return charge;
    }

    public String getLabel() {
        return label;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public Package getPaymentPackage() {
        return paymentPackage;
    }

    public int getWorkoutIndex() {
        return workoutIndex;
    }

    public boolean isPickPhone() {
        return pickPhone;
    }

    public String getShareText() {
        return shareText;
    }

    public String[] getCcEmail() {
        return ccEmail;
    }

    public ApiCallConfig getApiCallConfig() {
        return apiCallConfig;
    }

    /**
     * Boxed, so it can be null after Gson reads an explicit null, and unboxing it directly would
     * then throw NullPointerException.
     */
    public Boolean getHideTopBorder() {
        return hideTopBorder;
    }

    public Boolean getTextButton() {
        return isTextButton;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values in the order the Parcel constructor reads them, and nested parcelables and
     * arrays receive the caller's flags. tabList, shortPathToSubsriction, api, text, inc,
     * selection, sections and recepient are not written, so a parceled copy holds defaults for
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeParcelableArray(this.quests, flags);
        dest.writeString(this.workoutId);
        dest.writeString(this.workoutType);
        dest.writeParcelableArray(this.cards, flags);
        dest.writeString(this.title);
        dest.writeString(this.videoId);
        dest.writeString(this.disclaimer);
        dest.writeString(this.testId);
        dest.writeStringArray(this.answers);
        dest.writeString(this.word);
        dest.writeString(this.subject);
        dest.writeString(this.recipient);
        dest.writeInt(this.targetScore);
        dest.writeParcelableArray(this.dates, flags);
        dest.writeParcelableArray(this.grades, flags);
        dest.writeParcelable(this.mixpanelEvent, flags);
        dest.writeString(this.gaScreeenName);
        dest.writeString(this.body);
        dest.writeByte(this.isHTML ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.sixpack, flags);
        dest.writeString(this.requestBaseUrl);
        dest.writeString(this.requestMethod);
        // The whole map goes through Java serialization, so a value that is not Serializable makes
        // the write throw at runtime.
        dest.writeSerializable(this.parameters);
        dest.writeString(this.number);
        dest.writeString(this.tab);
        dest.writeInt(this.maxLength);
        dest.writeStringArray(this.paths);
        dest.writeString(this.appID);
        dest.writeString(this.fabricEvent);
        dest.writeString(this.cta);
        dest.writeString(this.source);
        dest.writeString(this.phoneType);
        dest.writeString(this.amount);
        dest.writeString(this.apiUrl);
        dest.writeInt(this.charge);
        dest.writeString(this.label);
        dest.writeString(this.purchaseType);
        dest.writeParcelable(this.paymentPackage, flags);
        dest.writeInt(this.workoutIndex);
        dest.writeByte(this.pickPhone ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareText);
        dest.writeStringArray(this.ccEmail);
        dest.writeParcelable(this.apiCallConfig, flags);
        // Boolean.TRUE.equals turns a null boxed flag into 0 instead of throwing on unboxing; for
        // example, a null hideTopBorder is written as 0 and read back as false.
        dest.writeByte(Boolean.TRUE.equals(this.hideTopBorder) ? (byte) 1 : (byte) 0);
        dest.writeByte(Boolean.TRUE.equals(this.isTextButton) ? (byte) 1 : (byte) 0);
        dest.writeString(this.sessionDate);
        dest.writeString(this.sessionID);
        // The last value written, just as the Parcel constructor ends with feedbackText; a new
        // field has to be appended to both methods together.
        dest.writeString(this.feedbackText);
    }
}
