/*
 * Shows a transfer receipt built from the intent extras and lets the user save it as a picture.
 * onCreate copies each extra into its text field. The save button hides itself before
 * saveReceiptImage captures the whole window, writes it as a JPEG to external storage and then
 * opens it in an image viewer through showImage. Any failure while capturing or writing ends in an
 * alert from messenger.
 */
package in.aldatec.moneyTransfer.report;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import in.aldatec.R;
import in.aldatec.databinding.ReportReceiptBinding;
import in.aldatec.b.MessageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportReceiptActivity extends android.support.v7.app.AppCompatActivity {


    ReportReceiptBinding binding;
    MessageDialog messenger;

    Context context = this;
    public static int requestCode = 1;

    /**
     * Opens the saved file with any app that handles an image view intent for a plain file Uri.
     */
    private void showImage(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        startActivity(intent);
    }

    private void saveReceiptImage() {
        // The second-level timestamp gives each save its own file name. Two saves within the same
        // second would share a path.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        FileOutputStream fos = null;
        try {

            // The file goes to the root of external storage, and its name contains spaces and
            // parentheses.
            String path = Environment.getExternalStorageDirectory().toString() + "/Money Transfer Receipt(" + timestamp + ") .jpg";

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // Copies the drawing cache into a new bitmap, so the image is kept after the cache is
            // turned off on the next line.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(path);

            fos = new FileOutputStream(imageFile);
            // JPEG at quality 100 keeps the receipt text as sharp as the format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
            showImage(imageFile);

        } catch (Throwable e) {
            e.printStackTrace();
            messenger.showAlertDialog("Could not save the receipt");
        } finally {
            try {
                // Covers the case where compress or flush throws before the close inside try.
                // Calling close again on an already closed FileOutputStream has no effect.
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_receipt);
        messenger = new MessageDialog(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Report");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        SpannableString s = new SpannableString("Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Report".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable icon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(icon);

        // The caller must supply extras. Each key read below gives null when it is missing.
        Bundle intent = getIntent().getExtras();

        String transType = intent.getString("TransType");
        String txId = intent.getString("TxId");
        String accountNo = intent.getString("AccountNo");
        String amount = intent.getString("Amount");
        String benifName = intent.getString("BenifName");
        String bankName = intent.getString("BankName");
        String senderName = intent.getString("SenderName");
        String paydate = intent.getString("PayDate");

        binding.txtTransType.setText(String.format("Funds Transfer Through –: %s", transType));
        // Inserts the transfer type and the reference id into the confirmation text.
        binding.txtTransType2.setText(String.format("Your %s request has been initiated. To confirm transaction\nTransaction Ref No is %s", transType, txId));
        binding.txtAccountNo.setText(accountNo);
        binding.txtAmount.setText(amount);
        binding.txtBenefName.setText(benifName);
        binding.txtBankName.setText(bankName);
        binding.txtSenderNo.setText(senderName);
        binding.txtPayDate.setText(paydate);

        binding.btnSavePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hidden before the capture so the button does not appear in the saved image. It
                // stays hidden afterwards.
                binding.btnSavePdf.setVisibility(View.GONE);

                saveReceiptImage();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
