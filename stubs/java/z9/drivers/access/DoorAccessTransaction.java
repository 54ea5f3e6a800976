// Stand-in for the platform's evaluation of one credential at one door, and of card reads (the platform is not part of this project).
package z9.drivers.access;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.joda.time.DateTime;

import z9.db.DbFacade;
import z9.drivers.access.dataformat.BitBuffer;
import z9.drivers.access.dataformat.DecodedRead;
import z9.drivers.access.dataformat.DecodedReadElement;
import z9.drivers.access.dataformat.DecodedReadFields_Tuple;
import z9.drivers.access.dataformat.DecodedRead_DataLayout_Tuple;
import z9.drivers.access.dataformat.binary.BinaryFormatter;
import z9.meta.ObjectModel;
import z9.om.cred.Cred;
import z9.om.cred.dataformat.DataFormat;
import z9.om.cred.dataformat.DataFormatType;
import z9.om.cred.dataformat.binary.BinaryFormat;
import z9.om.cred.datalayout.DataLayout;
import z9.om.cred.datalayout.DataLayoutType;
import z9.om.cred.datalayout.basic.BasicDataLayout;
import z9.om.cred.priv.DoorAccessModifiers;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.cred.priv.DoorAccessPrivElement;
import z9.om.cred.priv.PrivBinding;
import z9.om.cred.priv.PrivType;
import z9.om.dev.Dev;
import z9.om.dev.types.Door;
import z9.util.NullSafe;

public final class DoorAccessTransaction {
    private DoorAccessTransaction() {
    }

    /**
     * Whether <code>cred</code> may pass <code>door</code> at <code>dateTime</code>: the credential and
     * its holder are enabled, the dates allow it (the effective date only with
     * {@link DerivedDoorAccessRestrictions.EffectiveExpiresApplication#ALL}; the expiry date is
     * inclusive), and one of its priv bindings grants the door (directly or through a door access
     * privilege element). Each failed rule adds its reason to <code>accessDeniedReasons</code>;
     * schedule restrictions are not evaluated. Fills <code>derived</code>.
     */
    public static boolean computeDerivedDoorAccessRestrictions(Cred cred, Door door, DerivedDoorAccessRestrictions derived,
            DateTime dateTime, DerivedDoorAccessRestrictions.EffectiveExpiresApplication effectiveExpiresApplication,
            List<AccessDeniedReason> accessDeniedReasons) {
        int reasonsBefore = accessDeniedReasons.size();

        if (!cred.getEnabled()) {
            accessDeniedReasons.add(AccessDeniedReason.CRED_NOT_ENABLED);
        }
        if (cred.getCredHolder() != null && !cred.getCredHolder().getEnabled()) {
            accessDeniedReasons.add(AccessDeniedReason.CRED_HOLDER_NOT_ENABLED);
        }

        derived.effective = AccessTransaction.getEffective(cred);
        derived.expires = AccessTransaction.getExpires(cred);
        if (effectiveExpiresApplication == DerivedDoorAccessRestrictions.EffectiveExpiresApplication.ALL
                && derived.effective != null && dateTime.isBefore(derived.effective.getTime())) {
            accessDeniedReasons.add(AccessDeniedReason.NOT_EFFECTIVE);
        }
        if (derived.expires != null && dateTime.isAfter(derived.expires.getTime())) {
            accessDeniedReasons.add(AccessDeniedReason.EXPIRED);
        }

        DoorAccessModifiers doorAccessModifiers = AccessTransaction.getDoorAccessModifiers(cred);
        boolean granted = false;
        for (PrivBinding pb : DbFacade.getPrivBindings(cred)) {
            if (isDoor(pb.getDevAsDoorAccessPriv(), door)) {
                granted = true;
            }
            if (pb.getPriv() == null || pb.getPriv().getPrivType() != PrivType.DOOR) {
                continue;
            }
            DoorAccessPriv doorAccessPriv = ObjectModel.proxySafeCast(pb.getPriv(), DoorAccessPriv.class);
            for (DoorAccessPrivElement e : doorAccessPriv.getElements()) {
                if (isDoor(e.getDoor(), door)) {
                    granted = true;
                    doorAccessModifiers.apply(doorAccessPriv.getDoorAccessModifiers());
                    break;
                }
            }
        }
        if (!granted) {
            accessDeniedReasons.add(AccessDeniedReason.NO_PRIV_FOR_DOOR);
        }
        derived.doorAccessModifiers = doorAccessModifiers;

        return accessDeniedReasons.size() == reasonsBefore;
    }

    /**
     * Decodes a card read with the first enabled basic binary data layout (by priority) of the
     * account (or of no account, for a null <code>accountUnid</code>) whose format takes reads of
     * that many bits.
     */
    @SuppressWarnings("unchecked")
    public static DecodedRead_DataLayout_Tuple decode(BitBuffer bb, String logPrefix, Session session, Integer accountUnid) throws Exception {
        Criteria criteria = session.createCriteria(DataLayout.class);
        criteria.add(accountUnid == null ? Restrictions.isNull("account") : Restrictions.eq("account.unid", accountUnid));
        List<DataLayout> dataLayouts = DbFacade.enabledDataLayouts(criteria.list());
        DbFacade.sortDataLayoutsByPriority(dataLayouts);

        int numBits = bb.getNumBits();
        for (DataLayout dataLayout : dataLayouts) {
            if (dataLayout.getLayoutType() != DataLayoutType.BASIC) {
                continue;
            }
            DataFormat dataFormat = ObjectModel.proxySafeCast(dataLayout, BasicDataLayout.class).getDataFormat();
            if (dataFormat == null || dataFormat.getDataFormatType() != DataFormatType.BINARY) {
                continue;
            }
            BinaryFormat binaryFormat = ObjectModel.proxySafeCast(dataFormat, BinaryFormat.class);
            if (numBits < binaryFormat.getMinBits() || numBits > binaryFormat.getMaxBits()) {
                continue;
            }
            return new DecodedRead_DataLayout_Tuple(new BinaryFormatter(binaryFormat).decode(bb));
        }
        throw new Exception(logPrefix + "no enabled data layout decodes a " + numBits + "-bit read");
    }

    /** The credential number (required), facility code and issue code of a decoded read. */
    public static DecodedReadFields_Tuple extractDecodedReadFields_Tuple(DecodedRead decodedRead) throws Exception {
        DecodedReadFields_Tuple result = new DecodedReadFields_Tuple();
        for (DecodedReadElement e : decodedRead.getElements()) {
            switch (e.getField()) {
                case CRED_NUM:
                    result.credNum = e.getValue();
                    break;
                case FACILITY_CODE:
                    result.facilityCode = e.getValue().intValueExact();
                    break;
                case ISSUE_CODE:
                    result.issueCode = e.getValue();
                    break;
                default:
                    break;
            }
        }
        if (result.credNum == null) {
            throw new Exception("no credential number in " + decodedRead);
        }
        return result;
    }

    private static boolean isDoor(Dev dev, Door door) {
        return dev != null && dev.getUnid() != null && NullSafe.equals(dev.getUnid(), door.getUnid());
    }
}
