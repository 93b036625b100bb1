/*
 * Holds one story entry: a merged image URL, like and dislike counts, a subject and subject count,
 * a step id, and four numbered image slots. It implements Parcelable so Android can pass it
 * between components. writeToParcel flattens every field in a fixed order. CREATOR rebuilds an
 * instance through the package-private Parcel constructor, which calls readFromParcel to read the
 * values back in that same order. Apart from parceling, the class is only a bean filled by setters
 * after the no-argument constructor.
 */
package com.drabenia.relaypix.data;

import android.os.Parcel;
import android.os.Parcelable;

/** 즉석방 리스트 Response */
public class StoryData implements Parcelable
{

    /**
     * The int fields default to 0 and the String fields default to null until a setter or
     * readFromParcel assigns them.
     */
    private int storySeq;
    private String mergedImageURL;
    private int likeCount;
    private int dislikeCount;
    private int subjectCount;
    private String subject;
    private int stepId;

    /**
     * This is the first of four image slots. Each slot holds an image sequence number, a thumbnail
     * URL, a full image URL and a created date. Slots 2 to 4 repeat this layout with suffixes 2, 3
     * and 4.
     */
    private int imageSeq1;
    private String thumbnailURL1;
    private String imageURL1;
    /**
     * Stored as a long and written with writeLong, so the full 64-bit value survives parceling.
     */
    private long createdDate1;

    private int imageSeq2;
    private String thumbnailURL2;
    private String imageURL2;
    private long createdDate2;

    private int imageSeq3;
    private String thumbnailURL3;
    private String imageURL3;
    private long createdDate3;

    private int imageSeq4;
    private String thumbnailURL4;
    private String imageURL4;
    private long createdDate4;

    /**
     * Leaves every field at its default, so callers fill the object through setters. The Parcel
     * constructor further down is the only other way to build an instance.
     */
    public StoryData() {}

    public int getStorySeq()
    {
        return storySeq;
    }

    public void setStorySeq(int storySeq)
    {
        this.storySeq = storySeq;
    }

    public String getMergedImageURL()
    {
        return mergedImageURL;
    }

    public void setMergedImageURL(String mergedImageURL)
    {
        this.mergedImageURL = mergedImageURL;
    }

    public int getLikeCount()
    {
        return likeCount;
    }

    public void setLikeCount(int likeCount)
    {
        this.likeCount = likeCount;
    }

    public int getDislikeCount()
    {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount)
    {
        this.dislikeCount = dislikeCount;
    }

    public int getSubjectCount()
    {
        return subjectCount;
    }

    public void setSubjectCount(int subjectCount)
    {
        this.subjectCount = subjectCount;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public int getStepId()
    {
        return stepId;
    }

    public void setStepId(int stepId)
    {
        this.stepId = stepId;
    }

    public int getImageSeq1()
    {
        return imageSeq1;
    }

    public void setImageSeq1(int imageSeq1)
    {
        this.imageSeq1 = imageSeq1;
    }

    public String getThumbnailURL1()
    {
        return thumbnailURL1;
    }

    public void setThumbnailURL1(String thumbnailURL1)
    {
        this.thumbnailURL1 = thumbnailURL1;
    }

    public String getImageURL1()
    {
        return imageURL1;
    }

    public void setImageURL1(String imageURL1)
    {
        this.imageURL1 = imageURL1;
    }

    public long getCreatedDate1()
    {
        return createdDate1;
    }

    public void setCreatedDate1(long createdDate1)
    {
        this.createdDate1 = createdDate1;
    }

    public int getImageSeq2()
    {
        return imageSeq2;
    }

    public void setImageSeq2(int imageSeq2)
    {
        this.imageSeq2 = imageSeq2;
    }

    public String getThumbnailURL2()
    {
        return thumbnailURL2;
    }

    public void setThumbnailURL2(String thumbnailURL2)
    {
        this.thumbnailURL2 = thumbnailURL2;
    }

    public String getImageURL2()
    {
        return imageURL2;
    }

    public void setImageURL2(String imageURL2)
    {
        this.imageURL2 = imageURL2;
    }

    public long getCreatedDate2()
    {
        return createdDate2;
    }

    public void setCreatedDate2(long createdDate2)
    {
        this.createdDate2 = createdDate2;
    }

    public int getImageSeq3()
    {
        return imageSeq3;
    }

    public void setImageSeq3(int imageSeq3)
    {
        this.imageSeq3 = imageSeq3;
    }

    public String getThumbnailURL3()
    {
        return thumbnailURL3;
    }

    public void setThumbnailURL3(String thumbnailURL3)
    {
        this.thumbnailURL3 = thumbnailURL3;
    }

    public String getImageURL3()
    {
        return imageURL3;
    }

    public void setImageURL3(String imageURL3)
    {
        this.imageURL3 = imageURL3;
    }

    public long getCreatedDate3()
    {
        return createdDate3;
    }

    public void setCreatedDate3(long createdDate3)
    {
        this.createdDate3 = createdDate3;
    }

    public int getImageSeq4()
    {
        return imageSeq4;
    }

    public void setImageSeq4(int imageSeq4)
    {
        this.imageSeq4 = imageSeq4;
    }

    public String getThumbnailURL4()
    {
        return thumbnailURL4;
    }

    public void setThumbnailURL4(String thumbnailURL4)
    {
        this.thumbnailURL4 = thumbnailURL4;
    }

    public String getImageURL4()
    {
        return imageURL4;
    }

    public void setImageURL4(String imageURL4)
    {
        this.imageURL4 = imageURL4;
    }

    public long getCreatedDate4()
    {
        return createdDate4;
    }

    public void setCreatedDate4(long createdDate4)
    {
        this.createdDate4 = createdDate4;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because only primitives and strings are written and no file descriptors are
        // involved.
        return 0;
    }

    /**
     * Writes all 23 values: a seven-value header, then four slots of int, string, string, long.
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Parcel stores values without names, so this order is a contract with readFromParcel.
        // Adding a field means adding it at the same position in both methods.
        dest.writeInt(storySeq);
        dest.writeString(mergedImageURL);
        dest.writeInt(likeCount);
        dest.writeInt(dislikeCount);
        dest.writeInt(subjectCount);
        dest.writeString(subject);
        dest.writeInt(stepId);
        // Each slot goes out as int, string, string, long. For example, slot 2 starts right after
        // slot 1's long.
        dest.writeInt(imageSeq1);
        dest.writeString(thumbnailURL1);
        dest.writeString(imageURL1);
        dest.writeLong(createdDate1);
        dest.writeInt(imageSeq2);
        dest.writeString(thumbnailURL2);
        dest.writeString(imageURL2);
        dest.writeLong(createdDate2);
        dest.writeInt(imageSeq3);
        dest.writeString(thumbnailURL3);
        dest.writeString(imageURL3);
        dest.writeLong(createdDate3);
        dest.writeInt(imageSeq4);
        dest.writeString(thumbnailURL4);
        dest.writeString(imageURL4);
        dest.writeLong(createdDate4);
    }

    /**
     * Mirrors writeToParcel line for line; each read consumes the next value in the buffer. If two
     * reads were swapped, for example dislikeCount before likeCount, the two counts would silently
     * trade values. A type mismatch, such as reading an int where a string was written, would
     * shift every later field.
     */
    private void readFromParcel(Parcel in)
    {
        storySeq = in.readInt();
        mergedImageURL = in.readString();
        likeCount = in.readInt();
        dislikeCount = in.readInt();
        subjectCount = in.readInt();
        subject = in.readString();
        stepId = in.readInt();
        // Slot reads follow the same int, string, string, long pattern used when writing.
        imageSeq1 = in.readInt();
        thumbnailURL1 = in.readString();
        imageURL1 = in.readString();
        createdDate1 = in.readLong();
        imageSeq2 = in.readInt();
        thumbnailURL2 = in.readString();
        imageURL2 = in.readString();
        createdDate2 = in.readLong();
        imageSeq3 = in.readInt();
        thumbnailURL3 = in.readString();
        imageURL3 = in.readString();
        createdDate3 = in.readLong();
        imageSeq4 = in.readInt();
        thumbnailURL4 = in.readString();
        imageURL4 = in.readString();
        createdDate4 = in.readLong();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public,
     * static, final and keep that name.
     */
    public static final Parcelable.Creator<StoryData> CREATOR = new Parcelable.Creator<StoryData>() {
        @Override
        public StoryData createFromParcel(Parcel source)
        {
            // Delegates to the Parcel constructor, which fills the new instance through
            // readFromParcel.
            return new StoryData(source);
        }

        @Override
        public StoryData[] newArray(int size)
        {
            // Only allocates the array; every element starts as null.
            return new StoryData[size];
        }
    };

    /**
     * Package-private, so outside code creates instances from a Parcel only through CREATOR. The
     * parcel must be positioned at data written by writeToParcel.
     */
    StoryData(Parcel parcel)
    {
        readFromParcel(parcel);
    }
}
