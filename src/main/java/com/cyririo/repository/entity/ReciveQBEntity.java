package com.cyririo.repository.entity;

import java.math.BigDecimal;

/**
 * The QB coins given to a graduate, with the graduate's speciality.
 */
public class ReciveQBEntity {
    private BigDecimal give_amount;
    private String graduate_specialty;
    private String graduate_es;

    public BigDecimal getGive_amount() {
        return give_amount;
    }

    public String getGraduate_specialty() {
        return graduate_specialty;
    }

    public String getGraduate_es() {
        return graduate_es;
    }
}
