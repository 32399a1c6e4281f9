/*
 * Pairs one MWCourse with a list of MWFood items. Instances of it are the elements that
 * DataMWBasketListEntity holds.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWFood;

import java.util.List;

public class DataMWBasketEntity {
    private MWCourse course;
    private List<MWFood> foodList;

    public MWCourse getCourse() {
        return course;
    }

    public void setCourse(MWCourse course) {
        this.course = course;
    }

    public List<MWFood> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<MWFood> foodList) {
        this.foodList = foodList;
    }
}
