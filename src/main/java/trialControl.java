/*
 * Keeps two sets of ints in MIDP record stores: one value in "PlayCount" at record 1, and nine
 * values in "past" at records 1 to 9. Each int is its own 4-byte record written with
 * DataOutputStream. The constructor opens or creates both stores, seeds any store that is empty,
 * and loads the nine values into the past field. save, getPast, setValue and getValue then read or
 * rewrite those records by fixed id, and exit closes both stores. Every exception is swallowed, so
 * a failed read yields 0.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class trialControl {
    /**
     * Holds the nine values loaded when the object is built; save writes only to the store and
     * leaves this array unchanged.
     */
    int[] past = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    private RecordStore pc;
    private RecordStore rs = null;
    RecordEnumeration re;
    RecordEnumeration re0 = null;


    public trialControl() {
        try {
//ゲームが何回プレイされているのかを保存するプロパティ		
            pc = RecordStore.openRecordStore("PlayCount", true); //レコードストアを開く(生成)
            // An empty enumeration means a new store, so a record holding 0 is added; it gets id
            // 1, the id that getValue and setValue with flag 1 use.
            re = pc.enumerateRecords(null, null, false);
//データをセットする。
            if (re.hasNextElement() == false) {
                setValue(0, 0);
            }

//1回分の通過時間プロパティ
            rs = RecordStore.openRecordStore("past", true); //レコードストアを開く(生成)
            re0 = rs.enumerateRecords(null, null, false);
            if (re0.hasNextElement() == false) {
                //データがないときに通過時間データをセット
                setupPast();
            } else {
                past = getPast();
            }
        } catch (Exception e) {
        }
    }

    //データがない時に通過時間データを0でレコードストアに追加
    private void setupPast() {
        try {
            for (int i = 0; i < 9; i++) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                dos.writeInt(0);
                byte[] data = baos.toByteArray();
                // On a new store these nine additions get ids 1 through 9, the ids that save and
                // getPast address.
                rs.addRecord(data, 0, data.length);
                baos.close();
                dos.flush();
            }
        } catch (Exception e) {
        }
    }

    public boolean havepast() {
        // Only slot 0 is checked, so stored data that begins with 0 counts as absent.
        if (past[0] == 0) {
            return false;
        }
        return true;
    }

    //通過時間データの書き込み
    public void save(int[] data) {
        try {
            for (int i = 0; i < 9; i++) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                dos.writeInt(data[i]);
                byte[] datax = baos.toByteArray();
                // The records must already exist from setupPast, and data needs at least nine
                // elements; otherwise the caught exception leaves the remaining slots unwritten.
                rs.setRecord(1 + i, datax, 0, datax.length);
                baos.close();
                dos.flush();
            }
        } catch (Exception e) {
        }
    }

    public int[] getPast() {
        int[] result = {0, 0, 0, 0, 0, 0, 0, 0, 0};
        try {
            for (int i = 0; i < 9; i++) {
                byte[] data = rs.getRecord(i + 1);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                result[i] = dis.readInt();
            }

        } catch (Exception e) {
        }
        // If a read fails at some index, that slot and all later slots stay 0.
        return result;
    }


    // レコードにデータを設定する
    public void setValue(int data, int flags) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(data);
            byte[] datax = baos.toByteArray();
            // Flag 0 appends a new record, flag 1 overwrites record 1, and any other flag writes
            // nothing.
            switch (flags) {
                case 0:
                    pc.addRecord(datax, 0, datax.length);
                    break;
                case 1:
                    pc.setRecord(1, datax, 0, datax.length);
                    break;
            }
            baos.close();
            dos.flush();
        } catch (Exception e) {
        }
    }

    // データの受取
    public int getValue() {
        int rev = 0;
        try {
            byte[] data = pc.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            rev = dis.readInt();
        } catch (Exception e) {
        }

        return rev;
    }


    public void exit() {
        try {
//レコードストアを閉じる
            pc.closeRecordStore();
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
