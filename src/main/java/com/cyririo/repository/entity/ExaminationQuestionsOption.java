/*
 * Holds one answer option of an exam question: its ID, owning question, text, order, answer
 * marker, question type and number. It is Parcelable so that options can be passed between Android
 * components. writeToParcel and the protected Parcel constructor mirror each other field by field,
 * and CREATOR ties them to the framework.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExaminationQuestionsOption implements Parcelable {

	private int id;//编号
	private int qstId;//试题
	private String optContent;//选项内容
	/**
	 * optOrder and optAnswer are stored as text, and this class does no parsing or validation of
	 * either.
	 */
	private String optOrder;//选项排序
	private String optAnswer;//是否正确
	private String addTime;
	private int qstType;//问题类型
	private int doNum;//题号
	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQstId() {
		return this.qstId;
	}

	public void setQstId(int qstId) {
		this.qstId = qstId;
	}

	public String getOptContent() {
		return this.optContent;
	}

	public void setOptContent(String optContent) {
		this.optContent = optContent;
	}

	public String getOptOrder() {
		return this.optOrder;
	}

	public void setOptOrder(String optOrder) {
		this.optOrder = optOrder;
	}

	public String getOptAnswer() {
		return this.optAnswer;
	}

	public void setOptAnswer(String optAnswer) {
		this.optAnswer = optAnswer;
	}

	public String getAddTime() {
		return this.addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public int getQstType() {
		return qstType;
	}

	public void setQstType(int qstType) {
		this.qstType = qstType;
	}

	public int getDoNum() {
		return doNum;
	}

	public void setDoNum(int doNum) {
		this.doNum = doNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes eight values in a fixed order: two ints, four strings, then two ints. The reading
	 * constructor must follow the same order, or qstType would be read from bytes belonging to a
	 * string.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.qstId);
		dest.writeString(this.optContent);
		dest.writeString(this.optOrder);
		dest.writeString(this.optAnswer);
		dest.writeString(this.addTime);
		dest.writeInt(this.qstType);
		dest.writeInt(this.doNum);
	}

	public ExaminationQuestionsOption() {
	}

	protected ExaminationQuestionsOption(Parcel in) {
		this.id = in.readInt();
		this.qstId = in.readInt();
		this.optContent = in.readString();
		this.optOrder = in.readString();
		this.optAnswer = in.readString();
		this.addTime = in.readString();
		this.qstType = in.readInt();
		this.doNum = in.readInt();
	}

	public static final Creator<ExaminationQuestionsOption> CREATOR = new Creator<ExaminationQuestionsOption>() {
		@Override
		public ExaminationQuestionsOption createFromParcel(Parcel source) {
			return new ExaminationQuestionsOption(source);
		}

		@Override
		public ExaminationQuestionsOption[] newArray(int size) {
			return new ExaminationQuestionsOption[size];
		}
	};
}
