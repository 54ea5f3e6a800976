// Stand-in for the platform's credential data format (the platform is not part of this project).
package z9.om.cred.dataformat;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;

import z9.om.IntUniqueEntity;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class DataFormat extends IntUniqueEntity {
    private String name;

    @Enumerated(EnumType.STRING)
    private DataFormatType dataFormatType;

    protected DataFormat() {
    }

    protected DataFormat(DataFormatType dataFormatType) {
        this.dataFormatType = dataFormatType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DataFormatType getDataFormatType() {
        return dataFormatType;
    }
}
