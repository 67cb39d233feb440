/*
 * Holds one server-sent card as a Gson-decoded set of optional fields, where JSON keys map to
 * fields by name or through @SerializedName, and a card fills only the fields its kind of card
 * uses. Fields typed Object (text, score, completed, chartData) keep whatever shape Gson produced,
 * and getTextObject, getScoreObject, getScoreFloat, getScoreString, getCompleted and isCompleted
 * reinterpret them when read. The same object can be passed between Android components as a
 * Parcelable: writeToParcel and the Parcel constructor walk the fields in one fixed order, and
 * CREATOR calls that constructor to rebuild a card, nested page cards included.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fields stay null, 0 or false unless the JSON or a parcel supplies them. Getters return the
 * stored references without copying, so an array, list or map a caller gets back is the card's
 * own.
 */
public class Card implements Parcelable {


    private boolean append;
    private float percentage;
    private SBText title;
    /**
     * Gson sees the declared type Object, so a JSON object lands here as a Map and a JSON string
     * as a String; an SBText only appears through setText or a parcel that carried one.
     * getTextObject turns the Map form into an SBText.
     */
    private Object text;
    private String type;
    private SBText subtitle;
    private Subcell[] subcells;
    private String value;
    private int time;
    private boolean reverse;
    private Bar[] bars;
    private Box[] boxes;
    private int percentile;
    private int rank;
    private String inner;
    private SBAction action;
    private Image image;
    private Workout workout;
    private Scores scores;
    private int you;
    private int them;
    private Bottom bottom;
    private float change;
    private SBText detail;
    private float mastery;
    private Quest[] quests;
    private Cta cta;
    @SerializedName(value = "detail_action")
    private SBAction detailAction;
    private Welcome welcome;
    @SerializedName(value = "hide_target_score")
    private boolean hideTargetScore;
    @SerializedName(value = "target_score")
    private int targetScore;
    private Subject[] subjects;
    /**
     * Can hold a number (Gson decodes it as Double), a String or a JSON object (a Map).
     * getScoreFloat, getScoreString and getScoreObject each read one of these shapes.
     */
    private Object score;
    private Change[] changes;
    /**
     * Holds a String or a Boolean, depending on the JSON; getCompleted reads the first shape and
     * isCompleted the second.
     */
    private Object completed;
    private String started;
    private int[] completions;
    private SBText source;
    @SerializedName(value = "video_title")
    private SBText videoTitle;
    @SerializedName(value = "bar_title")
    private BarTitle barTitle;
    private CardInfo info;
    private Bar bar;
    private SBText desc;
    @SerializedName(value = "title_text")
    private SBText titleText;
    private Style style;
    @SerializedName(value = "multiple_workouts_enabled")
    private boolean multipleWorkoutEnabled;
    @SerializedName(value = "multiple_workouts_locked")
    private boolean multipleWorkoutLocked;
    private String color;
    private Image avatar;
    private TimeItem[] times;
    private String src;
    @SerializedName(value = "icon")
    private Icon icon;
    private Button button;
    private String html;
    @SerializedName(value = "js_actions")
    private HashMap<String, SBAction> jsActions;
    @SerializedName(value = "box_color")
    private String boxColor;
    private String element;
    @SerializedName(value = "new_user")
    private NewUser newUser;
    @SerializedName(value = "main_action")
    private SBAction mainAction;
    @SerializedName(value = "mastery_item")
    private Mastery masteryItem;
    @SerializedName(value = "subject")
    private SBText subject;
    @SerializedName(value = "next_action")
    private SBAction nextAction;
    @SerializedName(value = "info_action")
    private SBAction infoAction;
    @SerializedName(value = "cta_label")
    private SBText ctaLabel;
    @SerializedName(value = "session")
    private TutorSession session;
    @SerializedName(value = "session_label")
    private SBText sessionLabel;
    @SerializedName(value = "weaknesses")
    private Weakness[] weaknesses;
    @SerializedName(value = "inner_title")
    private SBText innerTitle;
    @SerializedName(value = "nodes")
    private MasteryNode[] masteryNodes;
    @SerializedName(value = "scale_node")
    private float scaleNode;
    @SerializedName(value = "canvas_style")
    private CanvasStyle canvasStyle;
    @SerializedName(value = "message")
    private Message message;
    @SerializedName(value = "header")
    private Header header;
    @SerializedName(value = "updates")
    private PastWorkoutUpdateItem[] pastWorkoutUpdateItems;
    @SerializedName(value = "bottom_action")
    private SBAction bottomAction;
    /**
     * Primitive chart bounds stay 0 when the JSON omits them, since Gson leaves primitive defaults
     * in place.
     */
    @SerializedName(value = "max")
    private float chartMax;
    @SerializedName(value = "min")
    private float chartMin;
    /**
     * Kept in the raw shape Gson produced (Map, List, Double, String or Boolean). It crosses a
     * parcel through writeValue, so any nested values must be types writeValue accepts.
     */
    @SerializedName(value = "data")
    private Object chartData;
    @SerializedName(value = "tests")
    private PastTestItem[] pastTestItems;
    @SerializedName(value = "stats")
    private Stat stat;
    @SerializedName(value = "past_test_action")
    private SBAction pastTestAction;
    /**
     * Cards nest here, so parcelling a card recurses into each page card with the same field
     * order.
     */
    @SerializedName(value = "pages")
    private Card[] pageItems;
    @SerializedName(value = "goal")
    private SBText goal;
    @SerializedName(value = "scroll_to_page")
    private int scrollToPage;
    @SerializedName(value = "swipe_event")
    private MixPanelEvent swipeEvent;
    @SerializedName(value = "btm_message")
    private SBText bottomMessage;
    @SerializedName(value = "test_title")
    private SBText testTittle;
    @SerializedName(value = "right_text")
    private SBText rightText;
    @SerializedName(value = "top_message")
    private SBText topMessage;
    @SerializedName(value = "left_text")
    private SBText leftText;
    /**
     * Gson calls the no-args constructor when one exists, so this list starts empty and stays
     * empty when the JSON has no questions key.
     */
    @SerializedName(value = "questions")
    private List<NumberTextPair> numberTextPairs = new ArrayList<NumberTextPair>();
    @SerializedName(value = "change_session")
    private SBAction changeSessionAction;
    @SerializedName(value = "email_tutor")
    private SBAction emailTutorAction;
    @SerializedName(value = "session_detail")
    private SBText sessionDetailText;
    @SerializedName(value = "tutor_experience")
    private SBText tutorExperienceText;
    @SerializedName(value = "tutor_name")
    private SBText tutorNameText;
    @SerializedName(value = "tutor_star_count")
    private float tutorStarCount;
    @SerializedName(value = "tutor_img_link")
    private String tutorImgUrl;
    @SerializedName(value = "bottom_line")
    private String bottomLine;
    @SerializedName(value = "text_underline")
    private Line textUnderline;
    @SerializedName(value = "course")
    private Course course;
    @SerializedName(value = "tutor")
    private Tutor tutor;
    @SerializedName(value = "right_image")
    private Image rightImage;
    @SerializedName(value = "left_image")
    private Image leftImage;
    @SerializedName(value = "top_image")
    private Image topImage;
    @SerializedName(value = "bottom_image")
    private Image bottomImage;
    @SerializedName(value = "content")
    private SBText content;
    /**
     * Copied through the parcel with Java serialization, so every value in this map has to be
     * Serializable.
     */
    @SerializedName(value = "card")
    private HashMap<String, Object> reactData;
    /**
     * false when the key is absent.
     */
    @SerializedName(value = "full_width")
    private boolean fullWidth;

    /**
     * No args constructor for use in serialization
     *
     */
    public Card() {
    }

    /**
     *
     * @return
     * The title
     */
    public SBText getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(SBText title) {
        this.title = title;
    }


    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The subtitle
     */
    public SBText getSubtitle() {
        return subtitle;
    }

    /**
     *
     * @param subtitle
     * The subtitle
     */
    public void setSubtitle(SBText subtitle) {
        this.subtitle = subtitle;
    }


    /**
     *
     * @return
     * The subcells
     */
    public Subcell[] getSubcells() {
        return subcells;
    }

    /**
     *
     * @param subcells
     * The subcells
     */
    public void setSubcells(Subcell[] subcells) {
        this.subcells = subcells;
    }


    /**
     *
     * @return
     * The value
     */
    public String getValue() {
        return value;
    }

    /**
     *
     * @param value
     * The value
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setAppend(boolean append) {
        this.append = append;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public boolean isAppend() {
        return append;
    }

    public float getPercentage() {
        return percentage;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public Bar[] getBars() {
        return bars;
    }

    public void setBars(Bar[] bars) {
        this.bars = bars;
    }

    public Box[] getBoxes() {
        return boxes;
    }

    public void setBoxes(Box[] boxes) {
        this.boxes = boxes;
    }

    public int getPercentile() {
        return percentile;
    }

    public void setPercentile(int percentile) {
        this.percentile = percentile;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Returns the raw field. Use getTextObject when an SBText is needed, because a JSON object
     * decoded by Gson sits here as a Map.
     */
    public Object getText() {
        return text;
    }

    /**
     * Stores an SBText in the Object field, which getTextObject then returns as is, without
     * parsing.
     */
    public void setText(SBText text) {
        this.text = text;
    }


    public String getInner() {
        return inner;
    }

    public void setInner(String inner) {
        this.inner = inner;
    }

    public SBAction getAction() {
        return action;
    }

    public void setAction(SBAction action) {
        this.action = action;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Workout getWorkout() {
        return workout;
    }

    public void setWorkout(Workout workout) {
        this.workout = workout;
    }

    public Scores getScores() {
        return scores;
    }

    public void setScores(Scores scores) {
        this.scores = scores;
    }

    public int getYou() {
        return you;
    }

    public int getThem() {
        return them;
    }


    public Bottom getBottom() {
        return bottom;
    }

    public float getChange() {
        return change;
    }

    public SBText getDetail() {
        return detail;
    }

    public float getMastery() {
        return mastery;
    }


    public Quest[] getQuests() {
        return quests;
    }

    public Cta getCta() {
        return cta;
    }


    public SBAction getDetailAction() {
        return detailAction;
    }

    public Welcome getWelcome() {
        return welcome;
    }

    public boolean isHideTargetScore() {
        return hideTargetScore;
    }

    public Subject[] getSubjects() {
        return subjects;
    }

    /**
     * Raw score in whatever shape it was decoded; prefer the typed readers below.
     */
    public Object getScore() {
        return score;
    }

    public Change[] getChanges() {
        return changes;
    }

    /**
     * A string value comes back unchanged. true, false or a missing key give "".
     */
    public String getCompleted() {
        if (completed instanceof String)
            return (String) completed;
        else
            return "";
    }

    /**
     * Unboxes completed as a Boolean, so call it only when the JSON held true or false. A missing
     * key leaves null, which throws NullPointerException, and a string throws ClassCastException.
     */
    public boolean isCompleted() {
        return (boolean) completed;
    }

    public String getStarted() {
        return started;
    }

    public SBText getSource() {
        return source;
    }

    public SBText getVideoTitle() {
        return videoTitle;
    }


    public BarTitle getBarTitle() {
        return barTitle;
    }

    public CardInfo getInfo() {
        return info;
    }


    public Bar getBar() {
        return bar;
    }

    public SBText getDesc() {
        return desc;
    }

    public SBText getTitleText() {
        return titleText;
    }

    public Style getStyle() {
        return style;
    }

    public String getColor() {
        return color;
    }

    public TimeItem[] getTimes() {
        return times;
    }

    public Image getAvatar() {
        return avatar;
    }

    public int getTargetScore() {
        return targetScore;
    }

    public int[] getCompletions() {
        return completions;
    }

    /**
     * Three outcomes. An SBText stored directly is returned as is. A Map (the form Gson and a
     * parcel give for a JSON object) is rebuilt as a JSONObject, printed to JSON text and parsed
     * by a new Gson into SBText. Null text gives null.
     */
    public SBText getTextObject () {
        if(text instanceof SBText){
            return (SBText)text;
        }
        else {
            // The cast to Map runs outside the try, so only errors from the Gson parse reach the
            // catch below.
            if (getText() != null) {
                Gson gson = new Gson();
                // Going through JSON text lets Gson apply the same field mapping it uses when
                // decoding an SBText from the server JSON.
                JSONObject parentObj = new JSONObject((Map) getText());
                SBText sb = null;
                try {
                    sb = gson.fromJson(parentObj.toString(), SBText.class);
                    return sb;
                } catch (Exception e) {
                    // After logging, control falls through to the final return, so callers must
                    // handle a null result.
                    Log.e("ValreVan", "SBText Parse Error");
                }
            }
        }
        return null;
    }

    /**
     * Reads a numeric score (Gson decodes JSON numbers into Double). A null score throws
     * NullPointerException.
     */
    public float getScoreFloat(){
        // Example: JSON score 1450 is stored as Double 1450.0 and this returns 1450.0f. A parcel
        // round trip keeps it a Double, so the result is the same afterwards.
        return ((Number) score).floatValue();
    }

    /**
     * Needs score to hold a String. A null score returns null, while a numeric score makes the
     * cast throw ClassCastException.
     */
    public String getScoreString(){
        return (String) score;
    }

    /**
     * Same JSON round trip as getTextObject, for a score sent as a JSON object. It returns null
     * when score is null or the parse fails.
     */
    public com.valrevan.satup.webservice.datamodel.cards.Score getScoreObject () {
            if (getScore() != null) {
                Gson gson = new Gson();
                // Expects score to hold a Map. A numeric or string score throws ClassCastException
                // here, before the try.
                JSONObject parentObj = new JSONObject((Map) getScore());
                com.valrevan.satup.webservice.datamodel.cards.Score sb = null;
                try {
                    sb = gson.fromJson(parentObj.toString(), com.valrevan.satup.webservice.datamodel.cards.Score.class);
                    return sb;
                } catch (Exception e) {
                    Log.e("ValreVan", "Score Parse Error");
                }
            }
        return null;
    }




    public void setBottom(Bottom bottom) {
        this.bottom = bottom;
    }

    public boolean getMultipleWorkoutEnabled() {
        return multipleWorkoutEnabled;
    }

    public boolean getMultipleWorkoutLocked() {
        return multipleWorkoutLocked;
    }


    public String getSrc() {
        return src;
    }

    public Icon getIcon() {
        return icon;
    }

    public Button getButton() {
        return button;
    }

    public String getHtml() {
        return html;
    }

    public HashMap<String, SBAction> getJsActions() {
        return jsActions;
    }

    public String getBoxColor() {
        return boxColor;
    }

    public String getElement() {
        return element;
    }

    public NewUser getNewUser() {
        return newUser;
    }

    public SBAction getMainAction() {
        return mainAction;
    }

    public Mastery getMasteryItem() {
        return masteryItem;
    }

    public SBText getSubject() {
        return subject;
    }

    public SBAction getInfoAction() {
        return infoAction;
    }

    public SBAction getNextAction() {
        return nextAction;
    }

    public SBText getCtaLabel() {
        return ctaLabel;
    }

    public TutorSession getSession() {
        return session;
    }

    public SBText getSessionLabel() {
        return sessionLabel;
    }

    public Weakness[] getWeaknesses() {
        return weaknesses;
    }
    public SBText getInnerTitle() {
        return innerTitle;
    }

    public MasteryNode[] getMasteryNodes() {
        return masteryNodes;
    }

    public float getScaleNode() {
        return scaleNode;
    }

    public CanvasStyle getCanvasStyle() {
        return canvasStyle;
    }

    public Message getMessage() {
        return message;
    }

    public Header getHeader() {
        return header;
    }

    public PastWorkoutUpdateItem[] getPastWorkoutUpdateItems() {
        return pastWorkoutUpdateItems;
    }

    public SBAction getBottomAction() {
        return bottomAction;
    }

    public float getChartMax() {
        return chartMax;
    }

    public float getChartMin() {
        return chartMin;
    }

    /**
     * Raw chart data in Gson's generic shapes; callers pick the type they expect.
     */
    public Object getChartData() {
        return chartData;
    }

    public PastTestItem[] getPastTestItems() {
        return pastTestItems;
    }

    public Stat getStat() {
        return stat;
    }

    public SBAction getPastTestAction() {
        return pastTestAction;
    }

    public Card[] getPageItems() {
        return pageItems;
    }

    public SBText getGoal() {
        return goal;
    }

    public int getScrollToPage() {
        return scrollToPage;
    }

    public MixPanelEvent getSwipeEvent() {
        return swipeEvent;
    }

    public SBText getBottomMessage() {
        return bottomMessage;
    }

    public SBText getTestTittle() {
        return testTittle;
    }

    public SBText getRightText() {
        return rightText;
    }

    public SBText getTopMessage() {
        return topMessage;
    }

    public SBText getLeftText() {
        return leftText;
    }

    public List<NumberTextPair> getNumberTextPairs() {
        return numberTextPairs;
    }


    public SBAction getChangeSessionAction() {
        return changeSessionAction;
    }

    public SBAction getEmailTutorAction() {
        return emailTutorAction;
    }

    public SBText getSessionDetailText() {
        return sessionDetailText;
    }

    public SBText getTutorExperienceText() {
        return tutorExperienceText;
    }

    public SBText getTutorNameText() {
        return tutorNameText;
    }

    public float getTutorStarCount() {
        return tutorStarCount;
    }

    public String getTutorImgUrl() {
        return tutorImgUrl;
    }

    public String getBottomLine() {
        return bottomLine;
    }

    public Line getTextUnderline() {
        return textUnderline;
    }

    public Course getCourse() {
        return course;
    }

    public Tutor getTutor() {
        return tutor;
    }

    public Image getRightImage() {
        return rightImage;
    }

    public Image getBottomImage() {
        return bottomImage;
    }

    public Image getLeftImage() {
        return leftImage;
    }

    public Image getTopImage() {
        return topImage;
    }

    public SBText getContent() {
        return content;
    }

    public HashMap<String, Object> getReactData() {
        return reactData;
    }


    public boolean isFullWidth() {
        return fullWidth;
    }



    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each read must match its write
     * in position and kind (byte, int, float, string, parcelable, array, value, list,
     * serializable). Adding a field means adding it at the same spot in both methods, or every
     * later field is read from the wrong bytes.
     */
    Card(Parcel in) {
        // Booleans travel as one byte each, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        append = in.readByte() != 0;
        reverse = in.readByte() != 0;
        title = (SBText) in.readParcelable(SBText.class.getClassLoader());
        // readValue restores whatever writeValue tagged. An SBText stays an SBText, and a Map
        // comes back as a HashMap, which getTextObject still accepts.
        text = in.readValue(SBText.class.getClassLoader());
        percentage = in.readFloat();
        type = in.readString();
        subtitle = (SBText) in.readParcelable(SBText.class.getClassLoader());
        // readArray gives null for a null array and a typed array otherwise.
        subcells = readArray(in, Subcell[].class);
        bars = readArray(in, Bar[].class);
        boxes = readArray(in, Box[].class);
        value = in.readString();
        time = in.readInt();
        percentile = in.readInt();
        rank = in.readInt();
        inner = in.readString();
        action = (SBAction) in.readParcelable(SBAction.class.getClassLoader());
        image = (Image) in.readParcelable(Image.class.getClassLoader());
        workout = (Workout) in.readParcelable(Workout.class.getClassLoader());
        scores = (Scores) in.readParcelable(Scores.class.getClassLoader());
        you = in.readInt();
        them = in.readInt();
        bottom = (Bottom) in.readParcelable(Bottom.class.getClassLoader());
        change = in.readFloat();
        detail = (SBText) in.readParcelable(SBText.class.getClassLoader());
        mastery = in.readFloat();
        // A Double written by writeValue comes back as a Double, so getScoreFloat behaves the same
        // before and after parcelling.
        score = in.readValue(Object.class.getClassLoader());
        quests = readArray(in, Quest[].class);
        cta = in.readParcelable(Cta.class.getClassLoader());
        detailAction = in.readParcelable(SBAction.class.getClassLoader());
        welcome = in.readParcelable(Welcome.class.getClassLoader());
        hideTargetScore = in.readByte() != 0;
        html = in.readString();
        // Must stay in step with writeMap in writeToParcel. The unchecked cast trusts that the
        // stream holds this map type.
        jsActions = in.readHashMap(SBAction.class.getClassLoader());
        boxColor = in.readString();
        element = in.readString();
        // A Boolean or String comes back with its original type, so getCompleted and isCompleted
        // keep their results.
        completed = in.readValue(Object.class.getClassLoader());
        newUser = in.readParcelable(NewUser.class.getClassLoader());
        mainAction = in.readParcelable(SBAction.class.getClassLoader());
        masteryItem = in.readParcelable(Mastery.class.getClassLoader());
        subject = in.readParcelable(Subject.class.getClassLoader());
        nextAction = in.readParcelable(SBAction.class.getClassLoader());
        infoAction = in.readParcelable(SBAction.class.getClassLoader());
        ctaLabel = in.readParcelable(SBText.class.getClassLoader());
        session = in.readParcelable(TutorSession.class.getClassLoader());
        sessionLabel = in.readParcelable(SBText.class.getClassLoader());
        weaknesses = readArray(in, Weakness[].class);
        innerTitle = in.readParcelable(SBText.class.getClassLoader());
        masteryNodes = readArray(in, MasteryNode[].class);
        scaleNode = in.readFloat();
        canvasStyle = in.readParcelable(CanvasStyle.class.getClassLoader());
        message = in.readParcelable(Message.class.getClassLoader());
        header = in.readParcelable(Header.class.getClassLoader());
        pastWorkoutUpdateItems = readArray(in, PastWorkoutUpdateItem[].class);
        bottomAction = in.readParcelable(SBAction.class.getClassLoader());
        chartMax = in.readFloat();
        chartMin = in.readFloat();
        chartData = in.readValue(Object.class.getClassLoader());
        pastTestItems = readArray(in, PastTestItem[].class);
        stat = in.readParcelable(Stat.class.getClassLoader());
        pastTestAction = in.readParcelable(SBAction.class.getClassLoader());
        // Nested cards are rebuilt through CREATOR, which recurses into this constructor.
        pageItems = readArray(in, Card[].class);
        icon = in.readParcelable(Icon.class.getClassLoader());
        goal = in.readParcelable(SBText.class.getClassLoader());
        scrollToPage = in.readInt();
        swipeEvent = in.readParcelable(MixPanelEvent.class.getClassLoader());
        bottomMessage = in.readParcelable(SBText.class.getClassLoader());
        testTittle = in.readParcelable(SBText.class.getClassLoader());
        rightText = in.readParcelable(SBText.class.getClassLoader());
        topMessage = in.readParcelable(SBText.class.getClassLoader());
        leftText = in.readParcelable(SBText.class.getClassLoader());
        // Pairs with writeList in writeToParcel, which wrote the size and then each item as a
        // tagged value.
        numberTextPairs = in.readArrayList(null);
        changeSessionAction = in.readParcelable(SBAction.class.getClassLoader());
        emailTutorAction = in.readParcelable(SBAction.class.getClassLoader());
        sessionDetailText = in.readParcelable(SBText.class.getClassLoader());
        tutorExperienceText = in.readParcelable(SBText.class.getClassLoader());
        tutorNameText = in.readParcelable(SBText.class.getClassLoader());
        tutorStarCount = in.readFloat();
        tutorImgUrl = in.readString();
        bottomLine = in.readString();
        textUnderline = in.readParcelable(Line.class.getClassLoader());
        course = in.readParcelable(Course.class.getClassLoader());
        tutor = in.readParcelable(Tutor.class.getClassLoader());
        avatar = in.readParcelable(Image.class.getClassLoader());
        rightImage = in.readParcelable(Image.class.getClassLoader());
        leftImage = in.readParcelable(Image.class.getClassLoader());
        topImage = in.readParcelable(Image.class.getClassLoader());
        bottomImage = in.readParcelable(Image.class.getClassLoader());
        content = (SBText)in.readParcelable(SBText.class.getClassLoader());
        // Restores the map written by writeSerializable; the raw HashMap cast relies on that
        // pairing, and a null map reads back as null.
        reactData = (HashMap)in.readSerializable();
        fullWidth = in.readByte() != 0;
        targetScore = in.readInt();
        subjects = readArray(in, Subject[].class);
        changes = readArray(in, Change[].class);
        started = in.readString();
        // createIntArray reads the length-prefixed array written by writeIntArray; a null array
        // comes back null.
        completions = in.createIntArray();
        source = in.readParcelable(SBText.class.getClassLoader());
        videoTitle = in.readParcelable(SBText.class.getClassLoader());
        barTitle = in.readParcelable(BarTitle.class.getClassLoader());
        info = in.readParcelable(CardInfo.class.getClassLoader());
        bar = in.readParcelable(Bar.class.getClassLoader());
        desc = in.readParcelable(SBText.class.getClassLoader());
        titleText = in.readParcelable(SBText.class.getClassLoader());
        style = in.readParcelable(Style.class.getClassLoader());
        multipleWorkoutEnabled = in.readByte() != 0;
        multipleWorkoutLocked = in.readByte() != 0;
        color = in.readString();
        times = readArray(in, TimeItem[].class);
        src = in.readString();
        button = in.readParcelable(Button.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into this parcel.
        return 0;
    }

    /**
     * readParcelableArray always returns a Parcelable[], so the items are copied into an array of
     * the field's type. null stays null.
     */
    private static <T> T[] readArray(Parcel in, Class<T[]> type) {
        Parcelable[] items = in.readParcelableArray(type.getClassLoader());
        // Example: a written Bar[] of 3 comes back as a Parcelable[3], and Arrays.copyOf returns a
        // Bar[3]. An element of another type would throw ArrayStoreException.
        return items == null ? null : Arrays.copyOf(items, items.length, type);
    }

    /**
     * The field order and write kinds here define the parcel layout the Parcel constructor
     * replays. writeParcelable records each nested object's class name, so readParcelable can find
     * that class's CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (append ? 1 : 0));
        dest.writeByte((byte) (reverse ? 1 : 0));
        dest.writeParcelable(title, 0);
        // writeValue tags the runtime type, so text, score, completed and chartData can hold
        // SBText, Map, Double, String or Boolean and still round trip.
        dest.writeValue(text);
        dest.writeFloat(percentage);
        dest.writeString(type);
        dest.writeParcelable(subtitle, 0);
        // writeParcelableArray writes -1 for a null array, which readParcelableArray turns back
        // into null.
        dest.writeParcelableArray(subcells, flags);
        dest.writeParcelableArray(bars, flags);
        dest.writeParcelableArray(boxes, flags);
        dest.writeString(value);
        dest.writeInt(time);
        dest.writeInt(percentile);
        dest.writeInt(rank);
        dest.writeString(inner);
        dest.writeParcelable(action, 0);
        dest.writeParcelable(image, 0);
        dest.writeParcelable(workout, 0);
        dest.writeParcelable(scores, 0);
        dest.writeInt(you);
        dest.writeInt(them);
        dest.writeParcelable(bottom, 0);
        dest.writeFloat(change);
        dest.writeParcelable(detail, 0);
        dest.writeFloat(mastery);
        dest.writeValue(score);
        dest.writeParcelableArray(quests, flags);
        dest.writeParcelable(cta, 0);
        dest.writeParcelable(detailAction, 0);
        dest.writeParcelable(welcome, 0);
        dest.writeByte((byte) (hideTargetScore ? 1 : 0));
        dest.writeString(html);
        // Each SBAction value is written as a Parcelable.
        dest.writeMap(jsActions);
        dest.writeString(boxColor);
        dest.writeString(element);
        dest.writeValue(completed);
        dest.writeParcelable(newUser, 0);
        dest.writeParcelable(mainAction, 0);
        dest.writeParcelable(masteryItem, 0);
        dest.writeParcelable(subject, 0);
        dest.writeParcelable(nextAction, 0);
        dest.writeParcelable(infoAction, 0);
        dest.writeParcelable(ctaLabel, 0);
        dest.writeParcelable(session, 0);
        dest.writeParcelable(sessionLabel, 0);
        dest.writeParcelableArray(weaknesses, 0);
        dest.writeParcelable(innerTitle, 0);
        dest.writeParcelableArray(masteryNodes, 0);
        dest.writeFloat(scaleNode);
        dest.writeParcelable(canvasStyle, 0);
        dest.writeParcelable(message, 0);
        dest.writeParcelable(header, 0);
        dest.writeParcelableArray(pastWorkoutUpdateItems, 0);
        dest.writeParcelable(bottomAction, 0);
        dest.writeFloat(chartMax);
        dest.writeFloat(chartMin);
        dest.writeValue(chartData);
        dest.writeParcelableArray(pastTestItems, 0);
        dest.writeParcelable(stat, 0);
        dest.writeParcelable(pastTestAction, 0);
        // Each page card writes itself with this same method.
        dest.writeParcelableArray(pageItems, flags);
        dest.writeParcelable(icon, 0);
        dest.writeParcelable(goal, 0);
        dest.writeInt(scrollToPage);
        dest.writeParcelable(swipeEvent, 0);
        dest.writeParcelable(bottomMessage, 0);
        dest.writeParcelable(testTittle, 0);
        dest.writeParcelable(rightText, 0);
        dest.writeParcelable(topMessage, 0);
        dest.writeParcelable(leftText, 0);
        // Writes the size, then each item through writeValue.
        dest.writeList(numberTextPairs);
        dest.writeParcelable(changeSessionAction, 0);
        dest.writeParcelable(emailTutorAction, 0);
        dest.writeParcelable(sessionDetailText, 0);
        dest.writeParcelable(tutorExperienceText, 0);
        dest.writeParcelable(tutorNameText, 0);
        dest.writeFloat(tutorStarCount);
        dest.writeString(tutorImgUrl);
        dest.writeString(bottomLine);
        dest.writeParcelable(textUnderline, 0);
        dest.writeParcelable(course, 0);
        dest.writeParcelable(tutor, 0);
        dest.writeParcelable(avatar, 0);
        dest.writeParcelable(rightImage, 0);
        dest.writeParcelable(leftImage, 0);
        dest.writeParcelable(topImage, 0);
        dest.writeParcelable(bottomImage, 0);
        dest.writeParcelable(content, 0);
        // Java-serializes the whole map. A null map is written as a null marker and read back as
        // null.
        dest.writeSerializable(reactData);
        dest.writeByte((byte) (fullWidth ? 1 : 0));
        dest.writeInt(targetScore);
        dest.writeParcelableArray(subjects, flags);
        dest.writeParcelableArray(changes, flags);
        dest.writeString(started);
        dest.writeIntArray(completions);
        dest.writeParcelable(source, 0);
        dest.writeParcelable(videoTitle, 0);
        dest.writeParcelable(barTitle, 0);
        dest.writeParcelable(info, 0);
        dest.writeParcelable(bar, 0);
        dest.writeParcelable(desc, 0);
        dest.writeParcelable(titleText, 0);
        dest.writeParcelable(style, 0);
        dest.writeByte((byte) (multipleWorkoutEnabled ? 1 : 0));
        dest.writeByte((byte) (multipleWorkoutLocked ? 1 : 0));
        dest.writeString(color);
        dest.writeParcelableArray(times, flags);
        dest.writeString(src);
        // button is the last value in the layout; a field added after it must also be read after
        // button in the Parcel constructor.
        dest.writeParcelable(button, 0);
    }

    /**
     * Android finds this static field by name to rebuild cards from a parcel, including those in
     * pageItems. newArray lets it create Card[] arrays of a given size.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
