/*
 * Pairs a list of MWTeacher with its MWPage. Each getter returns the reference last stored by the
 * matching setter, or null if none was.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWPage;
import com.cyririo.repository.entity.MWTeacher;

import java.util.List;

public class DataMWTeacherEntity {
	private List<MWTeacher> teacherList;
	private MWPage page;

	public List<MWTeacher> getTeacherList() {
		return teacherList;
	}

	public void setTeacherList(List<MWTeacher> teacherList) {
		this.teacherList = teacherList;
	}

	public MWPage getPage() {
		return page;
	}

	public void setPage(MWPage page) {
		this.page = page;
	}
}
