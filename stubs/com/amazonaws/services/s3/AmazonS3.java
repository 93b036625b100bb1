// Stand-in for the AWS SDK's AmazonS3 interface: the S3 calls the app makes.
package com.amazonaws.services.s3;

import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;

public interface AmazonS3 {

    PutObjectResult putObject(PutObjectRequest putObjectRequest);
}
